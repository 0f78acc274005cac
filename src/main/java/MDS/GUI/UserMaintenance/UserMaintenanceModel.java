/*
 * Holds the user list behind the user maintenance screens and applies add, delete, edit and
 * password changes to it, showing a JOptionPane dialog for each rejection or confirmation. Each
 * change is made first to the shared allUsers vector and the parallel userNames vector, then
 * saveChanges writes the whole list into the users file. addUser, changePassword and resetPassword
 * read saveFailed afterwards and undo their in-memory change when the save did not complete.
 * setView must be called before deleteUser or a successful addUser, since both call back into the
 * view to refresh its combo boxes.
 */
package MDS.GUI.UserMaintenance;

import MDS.FileManager.FileManagerIO;
import MDS.Users.UserProperties;
import MDS.Users.UsersFile;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class UserMaintenanceModel {

    private UserProperties currentUser;
    /**
     * The caller's vector, used directly; null entries are removed from it during construction, so
     * the caller's vector changes too.
     */
    private Vector<UserProperties> allUsers;
    /**
     * Names in the same order as allUsers; add and delete keep the two in step, and addUser's
     * rollback relies on both ending with the new user.
     */
    private Vector<String> userNames;
    private UsersFile usersFile;
    /**
     * Set by every saveChanges call: it stays true unless the file save completes, so callers
     * check it right after saving.
     */
    private boolean saveFailed;
    /**
     * Null until setView is called.
     */
    UserMaintenanceView umv = null;

    public UserMaintenanceModel(UserProperties currentUser, Vector<UserProperties>
                                allUsers) {
        this.currentUser = currentUser;
        this.allUsers = allUsers;
        createUserNamesList();
        // If the users file cannot be opened here, usersFile stays null and saveChanges tries the
        // open again on the first save.
        try {
            usersFile = (UsersFile)FileManagerIO.openFile(FileManagerIO.usersFile);
        } catch(Exception x) {
            x.printStackTrace();
        }
    }

    private void createUserNamesList() {
        userNames = new Vector<String>();
        // A ListIterator lets null entries be removed during the walk without a
        // ConcurrentModificationException.
        ListIterator usersIter = allUsers.listIterator();
        while(usersIter.hasNext()) {
            UserProperties user = (UserProperties)usersIter.next();
            //check for null
            if(user == null) {
                usersIter.remove();
                //remove the null from the vector
            } else {
                userNames.add(user.name);
            }
        }
    }

    protected Vector<String> getUserNames() {
        return userNames;
    }

    protected String getCurrentName() {
        return currentUser.name;
    }

    protected void deleteUser(String name) {
        //first make sure that the user is not deleting themselves
        if(!name.equals(currentUser.name)) {
            if(JOptionPane.showConfirmDialog(null, "Are you sure you " +
                                             "want to delete this user?",
                                             "Confirm Delete User",
                                             JOptionPane.YES_NO_OPTION)
               == JOptionPane.YES_OPTION) {
                // This local shadows the currentUser field, so the logged-in user held by the
                // model is left untouched.
                UserProperties currentUser = getUserWithName(name);
                allUsers.remove(currentUser);
                userNames.remove(name);
                // The file is rewritten before the view is told to update its combo boxes for the
                // deletion.
                saveChanges();
                umv.updateComboDelete();
            }
        } else {
            JOptionPane.showMessageDialog(null, "The currently logged in user cannot delete " +
                                          "themselves.\nDelete command cancelled.",
                                          "Delete Cancelled", JOptionPane.ERROR_MESSAGE);
        }
    }

    protected void editUser(String name, String userClass) {
        // An unknown name gives null here; the NullPointerException from the assignment is caught
        // and printed, and nothing is saved.
        UserProperties currentUser = getUserWithName(name);
        try {
            currentUser.userClass = userClass;
            saveChanges();
        } catch(NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    protected boolean addUser(String name, String userClass, char[] password1, char[] password2) {
        // Rejects a duplicate name, a blank name or password, and a password shorter than 4
        // characters before any user object is built; each rejection shows its own dialog.
        if(checkNameAndPassword(name, password1)) {
            UserProperties newUser = new UserProperties();
            newUser.name = name;
            newUser.userClass = userClass;
            //now complete the password retyping
            if(comparePasswords(password1, password2)) {
                newUser.password = new String(password1);
                allUsers.add(newUser);
                userNames.add(newUser.name);
                saveChanges();
                // The new user was appended to both vectors, so removing the last element of each
                // undoes the add. Example: with 5 users the new one sits at index 5, which is
                // size() - 1.
                if(saveFailed) {
                    allUsers.remove(allUsers.size() - 1);
                    userNames.remove(userNames.size() - 1);
                    return false;
                }
                JOptionPane.showMessageDialog(null, "The user \"" + name +
                                              "\" has been added.",
                                              "User added",
                                              JOptionPane.INFORMATION_MESSAGE);
                umv.updateComboBoxes();
                return true;
            } else {
                JOptionPane.showMessageDialog(null,
                                              "The confirm password does not " +
                                              "match the entered password",
                                              "Incorrect Password",
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        }
        return false;
    }

    protected boolean changePassword(char[] oldPassword,
                                     char[] newPassword1,
                                     char[] newPassword2) {
        // The old password is compared as a String with the stored one; a mismatch skips the
        // length and confirmation checks entirely.
        if((new String(oldPassword)).equals(currentUser.password)) {
            //need to verify password length
            if(checkPassword(newPassword1)) {
                if(comparePasswords(newPassword1, newPassword2)) {
                    currentUser.password = new String(newPassword1);
                    saveChanges();
                    if(saveFailed) {
                        // Puts back the old password so memory matches the file that failed to
                        // save.
                        currentUser.password = new String(oldPassword);
                        return false;
                    }
                    JOptionPane.showMessageDialog(null, "The password has been changed successfully.",
                                                  "Password changed", JOptionPane.INFORMATION_MESSAGE);
                    return true;
                } else {
                    JOptionPane.showMessageDialog(null, "The confirm password does not " +
                                                  "match the entered password", "Incorrect Password",
                                                  JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "The old password given does not " +
                                          "match this user's password", "Password incorrect",
                                          JOptionPane.INFORMATION_MESSAGE);
        }
        return false;
    }

    /**
     * Replaces any named user's password without asking for the old one; passwordChanged becomes
     * true only when both checks pass and the save succeeds.
     */
    protected boolean resetPassword(String userName, char[] newPassword1, char[] newPassword2) {
        boolean passwordChanged = false;
        UserProperties currentUser = getUserWithName(userName);
        if(checkPassword(newPassword1)) {
            if(comparePasswords(newPassword1, newPassword2)) {
                // Kept so a failed save can restore it.
                String previousPassword = currentUser.password;
                currentUser.password = new String(newPassword1);
                saveChanges();
                if(saveFailed) {
                    currentUser.password = previousPassword;
                } else {
                    JOptionPane.showMessageDialog(null, "The password has been reseted successfully.",
                                                    "Password reseted", JOptionPane.INFORMATION_MESSAGE);
                    passwordChanged = true;
                }
            } else {
                JOptionPane.showMessageDialog(null, "The confirm password does not match " +
                                              "the entered password", "Incorrect Password",
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        }
        return passwordChanged;
    }

    /**
     * Linear scan that stops at the first user whose name equals the argument exactly,
     * case-sensitively; returns null when none matches.
     */
    protected UserProperties getUserWithName(String name) {
        UserProperties currentUser = null;
        boolean userFound = false;
        Iterator userIter = allUsers.iterator();
        while(userIter.hasNext() && !userFound) {
            UserProperties aUser = (UserProperties)userIter.next();
            if(aUser.name.equals(name)) {
                userFound = true;
                currentUser = aUser;
            }
        }
        return currentUser;
    }

    /**
     * Builds Strings from both arrays and compares them, so equal length and characters give true,
     * and two empty arrays also match.
     */
    private boolean comparePasswords(char[] password1, char[] password2) {
        boolean passwordsMatch = false;
        if((new String(password1)).equals(new String(password2))) {
            passwordsMatch = true;
        }
        return passwordsMatch;
    }

    /**
     * Replaces the whole users array in the file with a snapshot of allUsers in list order. Save
     * errors are printed and shown in a dialog, and leave saveFailed set.
     */
    private void saveChanges() {
        // The zero-length array only supplies the element type; toArray allocates an array of the
        // right size.
        UserProperties[] users = new UserProperties[0];
        users = allUsers.toArray(users);
        // Set before the attempt so that any exception, including a failed reopen, leaves it true.
        saveFailed = true;
        try {
            if(usersFile == null) {
                usersFile = (UsersFile)FileManagerIO.openFile(FileManagerIO.usersFile);
            }
            usersFile.users = users;
            FileManagerIO.saveFile(FileManagerIO.usersFile, usersFile);
            saveFailed = false;
        } catch(Exception x) {
            x.printStackTrace();
            JOptionPane.showMessageDialog(null, "The changes could not be saved to the users file.",
                                          "Save Failed", JOptionPane.ERROR_MESSAGE);
        }
    }

    public boolean userIsAdmin() {
        boolean userIsAdmin = false;
        // Exact, case-sensitive match on "Administrator"; any other value, such as
        // "administrator", counts as not admin.
        if(currentUser.userClass.equals("Administrator")) {
            userIsAdmin = true;
        }
        return userIsAdmin;
    }

    /**
     * Returns the user's class, or null for an unknown name.
     */
    protected Object getUserType(String userName) {
        String userType = null;
        UserProperties theUser = getUserWithName(userName);
        if(theUser != null) {
            userType = theUser.userClass;
        }
        return userType;
    }

    protected UserProperties getCurrentUser() {
        return currentUser;
    }

    /**
     * Checks run in order: duplicate name, then blank name or password, then length below 4; the
     * first failure shows its dialog and returns false. Example: a new name with a 3-character
     * password passes the first two checks and fails the third.
     */
    protected boolean checkNameAndPassword(String userName, char[] password) {
        if(userNames.contains(userName)) {
            JOptionPane.showMessageDialog(null, "There is already a user with the name " + userName +
                                          ".\nCannot create new user", "Invalid New User",
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            if(userName.equals("") || password.length == 0) {
                JOptionPane.showMessageDialog(null, "User name and password cannot be blank.\nPlease enter " +
                                              "a user name and password", "Invalid New User",
                                              JOptionPane.WARNING_MESSAGE);
                return false;
            } else {
                //the password must be at least 4 characters long
                if(password.length < 4) {
                    JOptionPane.showMessageDialog(null, "Password must be at least 4 characters long",
                                                  "Invalid Password", JOptionPane.WARNING_MESSAGE);
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Only the length is checked, so a 4-character password passes and an empty one fails here as
     * length 0.
     */
    protected boolean checkPassword(char[] password) {
        if(password.length < 4) {
            JOptionPane.showMessageDialog(null, "Password must be at least 4 characters long",
                                          "Invalid Password", JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needed before deleteUser or a successful addUser, both of which call methods on the view.
     */
    public void setView(UserMaintenanceView view) {
        this.umv = view;
    }

}
