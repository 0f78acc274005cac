/*
 * Delivers one message to one PackageManager on a separate thread for MDSMediator.send; the
 * receive result is discarded and any exception is printed without reaching the sender.
 */
package MDS.Mediator;

import MDS.PackageManager;

public class MediatorSendThread extends Thread {

    Object message;
    PackageManager manager;

    
    public MediatorSendThread(PackageManager thisManager, Object obj) {
        manager = thisManager;
        message = obj;
        setName(obj.getClass() + " to " + thisManager.getID() + " - " + getId());
    }

    @Override
    public void run() {
        send();
    }

    
    private void send() {
        try {
            
            manager.receive(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
