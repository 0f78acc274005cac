package MDS.FileManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Creates all necessary input and output streams to read or write the settings file or some
 * vector of objects to a file.
 */

public class FileManagerIO {
    
    //file locations
    public static File settingsFile = new File("settings.nvf");
    /**
     * These paths, like settingsFile above, are relative, so they resolve against the working
     * directory the process starts in.
     */
    public static File usersFile = new File("users.nvf");
    public static File alertsFile = new File("alerts.nvf");
    public static File serverLogFile = new File("server.log");
    public static File UILogFile = new File("ui.log");
    public static File nodesFile = new File("nodes.nvf");
    public static File mibsDir = new File("mibs");
    public static File definitionsFile = new File("definitions.nvf");
    public static File pollThreadsFile = new File("pollProps.nvf");
    
    protected static ObjectInputStream inStream;
    protected static BufferedWriter writer;
    protected static BufferedReader reader;
    protected static String sTFTPDir = "tftp" + File.separator;
    protected static File messageHistory;
    /**
     * Stays null until openMessageHistoryFile runs. appendBeginningTextFile and
     * closeMessageHistoryFile both use it.
     */
    protected static FileWriter messageWriter;
    
    //Settings Properties Keys
    public static String connPoll = "ConnectivityPollInterval(sec)";
    /**
     * These strings are keys in the saved settings Properties. Changing one orphans any value
     * already stored under the old key.
     */
    public static String perfAvailPoll = "Performance/AvailabilityPollInterval(min)";
    public static String networkTimeout = "Client/ServerTimeout(sec)";
    public static String snmpTimeout = "SNMPTimeout(sec)";
    public static String snmpRetry = "SNMPRetryCount";
    public static String availSize = "AvailabilityHistoryTableSize(days)";
    public static String perfSize = "PerformanceHistoryTableSize(days)";
    public static String trapSize = "TrapHistoryTableSize(days)";
    public static String dbDriver = "jdbcDriver";
    public static String dbFile = "jdbcDriverFile(Jar)";
    public static String dbUrl = "DatabaseURL";
    public static String dbName = "DatabaseUserName";
    public static String dbPass = "DatabasePassword";
    public static String loadDBImport = "loadDBImport";
    public static String pollSetting ="PollSetting";
    /**
     * Default for pollSetting, held as a String because Properties values are strings.
     */
    public static String pollSettingDefault="1";
    
    /**
     *writes an object to a file.
     *@param f the <code>File</code> to write to.
     *@param o the <code>Object</code> to write to the file.
     *@return a boolean if the writing operation was successful.
     *@throws IOException
     *@throws FileNotFoundException
     */
    public static boolean saveFile( File f, Object o ) 
        throws FileNotFoundException, IOException {
        
        FileOutputStream fileStream;
        
        // If opening fails, the parent directory is assumed missing. mkdir creates only its last
        // level, then the open is retried once and a second failure propagates.
        try {
            fileStream = new FileOutputStream(f);
        } catch ( FileNotFoundException fnfe) {
            //the file isn't found so make a folder
            File parent = f.getParentFile();
            if (parent == null) {
                throw fnfe;
            }
            parent.mkdir();
            
            //now try again
            fileStream = new FileOutputStream(f);
        }
        
        // Properties are written in text form so openFile can load settingsFile the same way. Any
        // other object must be Serializable for ObjectOutputStream.
        try {
            if (o instanceof Properties) {
                ((Properties)o).store(fileStream, "");
            } else {
                ObjectOutputStream outputStream = new ObjectOutputStream(fileStream);
                outputStream.writeObject(o);
            }
            
            fileStream.flush();
        } finally {
            fileStream.close();
        }

        // Always true. Failures arrive as exceptions, never as a false result.
        return true;
    }
    
    /**
     * Opens in append mode, creating the file if absent, and adds a newline after the text, so
     * each call adds one line.
     */
    public static boolean appendTextFile(String fileText, File toFile) throws IOException {
        FileWriter out = new FileWriter(toFile, true);
        
        try {
            out.write(fileText);
            out.write("\n");
            
            out.flush();
        } finally {
            out.close();
        }
        
        return true;
    }
    
    /**
     * Safely logs message to the log file. Does not throw an exception if a file cannot be opened.
     * @param logMessage the message being logged.
     * @param where the <code>String</code> tells where the file is.
     * @return true if it successfully logged, false if it failed.
     */
    public static boolean logText(String logMessage, String where) {
        boolean success = false;
        
        try {
            Date date = new Date(System.currentTimeMillis());
            // Each entry is prefixed with Date.toString() in square brackets, followed by a space.
            success = appendTextFile("[" + date + "] " + logMessage, new File( where));
        
        } catch (IOException e) {
            // The error is printed, not thrown, so a logging failure never interrupts the caller.
            success = false;   
            e.printStackTrace();
        }
        
        return success;
    }
    
    /**
     * opens a file from disk and return the <code>Object</code> in the <code>File</code>.
     * @param fileToOpen the <code>File</code> to parse.
     * @return the <code>Object</code> stored in the file. If the <code>File</code> contains
     *         a <code>Vector</code> then the <code>Object</code> is a vector object and not an
     *         array.
     */
    public static Object openFile(File fileToOpen)
    throws FileNotFoundException, IOException, ClassNotFoundException {
        
        Object returnObject = new Object();
        
        FileInputStream is = new FileInputStream(fileToOpen);        
        
        // This is an identity comparison. Only the settingsFile object itself is read as
        // Properties; another File with the same path goes through ObjectInputStream.
        try {
            if ( fileToOpen == settingsFile) {
                returnObject = new Properties();
                ((Properties) returnObject).load(is);
                is.close();
            } else {
                // The stream is held in the shared static field inStream, which every call overwrites.
                inStream = new ObjectInputStream(is);
                returnObject = new Object();
                returnObject = inStream.readObject();
                inStream.close();
            }
        } finally {
            is.close();
        }
        
        return returnObject;
    }
   
    /**
     * simply writes a string to a file.
     * @param s the string to be written to the file.
     * @param f the <code>File</code> to write to.
     */
    public static void writeTextFile(String s, File f) throws IOException {
        
        // Append mode keeps existing content. Unlike appendTextFile, no newline is added.
        FileWriter out = new FileWriter(f, true);
        try {
            out.write(s);        
            out.flush();
        } finally {
            out.close();        
        }
    }
    
    /**
     * Reads whatever is in the <code>File</code> passed in.
     * @param file the <code>File</code> to read.
     * @throws <code>IOException</code> when it errors working with the file.
     */
    public static String readTextFile(File file) throws IOException {
        FileReader fr = new FileReader(file);
        BufferedReader breader = new BufferedReader(fr);
        StringBuffer sBuff = new StringBuffer();
        String input = "";
        
        // readLine strips line endings, and each line gets "\n" back. CRLF input therefore returns
        // with LF, and every non-empty file ends in a newline. An empty file gives "".
        try {
            while ( (input = breader.readLine()) != null) {
                sBuff.append(input + "\n");
            }
        } finally {
            breader.close();
            fr.close();
        }
        
        return sBuff.toString();
    }
    
    /**
     * Returns all the files in the default TFTP directory. 
     * @return a <code>Vector<String></code> containing all the files (String) in the TFTP files directory.
     */
    public static Vector<String> getTFTPFileList() {
        File tftpDir = new File(sTFTPDir);
        Vector<String> fileList = new Vector<String>();
        
        // A missing path or a non-directory yields an empty vector, not an error.
        if (tftpDir.exists() && tftpDir.isDirectory()) {
            // listFiles also returns subdirectories, so their names are included too.
            File[] files = tftpDir.listFiles();
            fileList.ensureCapacity(files.length);
            for (int i=0; i<files.length; i++) {
                fileList.add(files[i].getName());
            }
        }
        
        return fileList;
    }
    
    /**
     * Tests every file and makes sure it exists then returns a vector of
     * only existing files.
     * @param filesToVerify
     */
    public static Vector<File> verifyFiles(Vector<File> filesToVerify) {
        Vector<File> verifiedFiles = new Vector<File>();
        Iterator fileIter = filesToVerify.iterator();
        // Order and duplicates are kept. exists() is also true for directories, so those pass as
        // well.
        while (fileIter.hasNext()) {
            File tempFile = (File)fileIter.next();
            if (tempFile.exists()) {
                verifiedFiles.add(tempFile);
            }
        }
        return verifiedFiles;
    }
    
    /**
     * creates an object that will write the actual message history file to disk.
     *
     */
    public static void openMessageHistoryFile() throws IOException{
        Date date = new Date(System.currentTimeMillis());
        // hh is a 12-hour field with no AM/PM marker. 01:05 and 13:05 on the same day both give
        // ...0105, so the second run appends to the first run's file.
        SimpleDateFormat format = new SimpleDateFormat("MMddyyyyhhmm");
        messageHistory = new File("MessageHistory-" + format.format(date) + ".txt");
        messageWriter = new FileWriter(messageHistory, true);
    }
    
    
    /**
     * Closes the message history file.
     */
    public static void closeMessageHistoryFile() {
        // Any error, including the file never having been opened, is printed instead of thrown.
        try {
            messageWriter.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public static boolean appendBeginningTextFile(String fileText) throws IOException {
        
        // The text goes to the end of the message history file. openMessageHistoryFile must have
        // run first.
        messageWriter.write(fileText + '\n');
        // Flushed after every message so the history already on disk survives an abrupt exit.
        messageWriter.flush();
     
        return true;
    }
}
