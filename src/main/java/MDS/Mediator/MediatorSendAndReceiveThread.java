/*
 * Runs one MDSMediator.sendAndReceive request on its own thread. It calls the destination
 * manager's receive, stores the result as the reply, and notifies the waitKey monitor the caller
 * is waiting on. setReply is a second way to supply a reply and wake that caller.
 */
package MDS.Mediator;

import MDS.PackageManager;

public class MediatorSendAndReceiveThread extends Thread {

    Object message;
    PackageManager manager;
    /**
     * Monitor shared with the waiting caller; both notify paths synchronize on it, because
     * notifyAll requires holding it.
     */
    Object waitKey;
    Object replyMessage = null;

    public MediatorSendAndReceiveThread(PackageManager thisManager, Object obj, Object wait) {
        manager = thisManager;
        message = obj;
        waitKey = wait;
        setName("Send and Receive to " + thisManager.getID() + " message " + obj.getClass().getName());
    }

    public PackageManager getDestination() {
        return manager;
    }

    @Override
    public void run() {
        send();
    }

    public void setDestination(PackageManager manager) {
        this.manager = manager;
    }

    public void setReply(Object obj) {
        replyMessage = obj;
        synchronized (waitKey) {
            waitKey.notifyAll();
        }
    }

    public Object getReply() {
        return replyMessage;
    }

    private void send() {
        try {
            // If receive throws, the waiter is still notified and sees no new reply.
            replyMessage = manager.receive(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            synchronized (waitKey) {
                waitKey.notifyAll();
            }
        }
    }
}
