/*
 * File chooser filter that shows every directory and any file whose lowercased extension is one of
 * six image types. The inner helper extracts the extension and supplies the accepted names, and
 * accept compares the extension against each name in turn.
 */
package MDS.GUI.Utilities;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class MDSImageFilter extends FileFilter {
    private Utils utils = new Utils();

    //Accept all directories and all tiff, tif, gif, jpeg, jpg or png files.
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        // A name with no usable extension gives null and is rejected.
        String extension = utils.getExtension(f);
        if (extension != null) {
            if (extension.equals(utils.getTIFF()) ||
                extension.equals(utils.getTIF()) ||
                extension.equals(utils.getGIF()) ||
                extension.equals(utils.getJPEG()) ||
                extension.equals(utils.getJPG()) ||
                extension.equals(utils.getPNG())) {
                    return true;
            } else {
                return false;
            }
        }

        return false;
    }

    //The description of this filter
    public String getDescription() {
        return "Image Files (*.jpg, *.jpeg, *.gif, *.png, *.tif, *.tiff)";
    }

    private class Utils {
        public final String jpeg = "jpeg";
        public final String jpg = "jpg";
        public final String gif = "gif";
        public final String tiff = "tiff";
        public final String tif = "tif";
        public final String png = "png";

        public Utils() {
        }

        public String getExtension(File f) {
            String ext = null;
            String s = f.getName();
            int i = s.lastIndexOf('.');

            // Needs a dot that is neither the first nor the last character: "photo.JPG" gives
            // "jpg", while ".png" and "photo." give null. Lowercasing makes the match
            // case-insensitive.
            if (i > 0 &&  i < s.length() - 1) {
                ext = s.substring(i+1).toLowerCase();
            }

            return ext;
        }

        public String getJPEG() {
            return jpeg;
        }

        public String getJPG() {
            return jpg;
        }

        public String getGIF() {
            return gif;
        }

        public String getTIF() {
            return tif;
        }
        public String getTIFF() {
            return tiff;
        }
        public String getPNG() {
            return png;
        }
    }

}
