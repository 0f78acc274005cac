/*
 * Routes messages to the PackageManager instances registered for the message's class name.
 * Managers register for a list of classes and are kept in a shared static map from class name to
 * managers in registration order. send delivers one-way, starting a new MediatorSendThread per
 * manager. sendAndReceive hands the message to the first registered manager on a
 * MediatorSendAndReceiveThread and blocks until it replies or the wait times out. toStaticString
 * and visit build text dumps of the registry and of a thread group.
 */
package MDS.Mediator;

import MDS.Nodes.Types.Node;
import MDS.PackageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class MDSMediator {

    /**
     * Maps a class name to the managers registered for it; the vectors are changed in place by
     * registration and removal, which is why the senders clone them before iterating.
     */
    private static HashMap<String, Vector> managers = new HashMap();
    private static Vector<MediatorSendAndReceiveThread> expReplys = new Vector();

    /**
     * Replaces the registry with an empty map, so every earlier registration is dropped.
     */
    public static void reset() {
        managers = new HashMap();
    }

    public static void registerManager(PackageManager manager, Class[] response) {
        for (int i = 0; i < response.length; i++) {
            String name = response[i].getName();
            addManagerToClass(manager, name);
        }
    }

    public static void removeManager(PackageManager manager) {

        Set set = managers.keySet();
        Iterator iter = set.iterator();

        while (iter.hasNext()) {
            Object cls = iter.next();
            Vector v = managers.get((String) cls);
            for (int i = 0; i < v.size(); i++) {
                Object obj = v.get(i);
                if (manager.equals(obj)) {
                    // Removing shifts later entries left, so the index steps back to recheck the
                    // element that moved into this slot, and every occurrence of the manager goes;
                    // a class name stays as a key even when its vector ends up empty.
                    v.remove(obj);
                    i--;
                }
            }
        }
    }

    protected static Vector getManagerForClass(String className) {
        return managers.get(className);
    }

    public static void send(Object obj) {
        String objClass = obj.getClass().getName();
        // Any Node subclass is routed under the Node class name, so managers register for Node
        // rather than for each node type.
        if (obj instanceof MDS.Nodes.Types.Node) {
            objClass = MDS.Nodes.Types.Node.class.getName();
        }
        try {
            // The clone gives the loop a snapshot that registrations cannot change mid-iteration;
            // with no manager for the class, get returns null and the resulting
            // NullPointerException is caught and printed, so nothing is sent.
            Vector vct = (Vector) managers.get(objClass).clone();


            // Each manager gets its own thread, so send returns at once and the order of delivery
            // between managers is not fixed.
            for (int i = 0; i < vct.size(); i++) {
                MDS.Mediator.MediatorSendThread mst = new MDS.Mediator.MediatorSendThread((PackageManager) vct.get(i), obj);
                mst.start();
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    public static Object sendAndReceive(Object obj) {
        return sendAndReceive(obj, 10000);
    }

    public static Object sendAndReceive(Object obj, int nWaitTime) {

        Object wait = new Object();
        String objClass = obj.getClass().getName();
        // Unlike send, the exact runtime class name is looked up with no Node mapping, and only
        // the first registered manager is asked.
        Vector vct = (Vector) managers.get(objClass).clone();


        PackageManager manager = (PackageManager) vct.get(0);
        MediatorSendAndReceiveThread mst = new MediatorSendAndReceiveThread(manager, obj, wait);

        expReplys.add(mst);
        try {
            synchronized (wait) {
                // The worker is started while this thread holds the monitor, and its notifyAll
                // needs the same monitor, which it only gets once wait releases it, so a fast
                // reply cannot be missed.
                mst.start();
                // A positive nWaitTime bounds the wait in milliseconds (10000 in the one-argument
                // form); zero or less waits until notified.
                if (nWaitTime > 0) {
                    wait.wait(nWaitTime);
                } else {
                    wait.wait();
                }
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        expReplys.remove(mst);

        // After a timeout this returns whatever reply is stored so far, which is null if receive
        // has not yet finished.
        return mst.getReply();

    }

    /**
     * Same delivery as send, but the calling manager is taken out of the snapshot so it does not
     * receive its own message; Vector.remove drops only the first equal entry.
     */
    public static void send(Object obj, PackageManager thisManager) {
        String objClass = obj.getClass().getName();
        if (obj instanceof MDS.Nodes.Types.Node) {
            objClass = MDS.Nodes.Types.Node.class.getName();
        }
        try {
            Vector vct = (Vector) managers.get(objClass).clone();
            vct.remove(thisManager);

            for (int i = 0; i < vct.size(); i++) {
                MDS.Mediator.MediatorSendThread mst = new MDS.Mediator.MediatorSendThread((PackageManager) vct.get(i), obj);
                mst.start();
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Creates the vector on a class name's first registration; duplicates are not checked, so a
     * manager registered twice for a class is delivered each message twice.
     */
    private static void addManagerToClass(PackageManager manager, String className) {
        Vector v = managers.get(className);
        if (v == null) {
            v = new Vector();

        }
        v.add(manager);
        managers.put(className, v);
    }

    public static String toStaticString() {
        String out = "";

        Set set = managers.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Object cls = iter.next();
            out = out + "Object: " + (String) cls;
            Vector v = (Vector) managers.get(cls);
            out = out + "\nClasses: ";
            for (Object obj : v) {
                out = out + " " + obj.toString();
            }
            out = out + "\n";
        }

        return out;
    }

    /**
     * Recursively lists thread names in g and its subgroups. The arrays are twice the active count
     * because that count is only an estimate and may grow before enumerate runs. enumerate is
     * called non-recursively and returns how many slots it filled, and subgroups are covered by
     * the explicit recursion, each nested result prefixed with four spaces.
     */
    public static String visit(ThreadGroup g, int level) {
        String out = "";
        int numThreads = g.activeCount();
        out = out + "Holding " + numThreads + " Active Threads\n";
        Thread[] threads = new Thread[numThreads * 2];
        numThreads = g.enumerate(threads, false);
        for (int i = 0; i < numThreads; i++) {
            Thread t = threads[i];
            out = out + t.getName() + "\n";
        }

        int numGroups = g.activeGroupCount();
        out = out + "With " + numGroups + " Active Groups\n";
        ThreadGroup[] groups = new ThreadGroup[numGroups * 2];
        numGroups = g.enumerate(groups, false);
        for (int i = 0; i < numGroups; i++) {
            out = out + "    " + visit(groups[i], level + 1);
        }



        return out;
    }
}
