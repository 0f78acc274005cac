/*
 * Holds one transport-layer message: a type code from the DLINK through GET_MODE constants, plus
 * either a byte payload with timeout and retry counts or an exception code. Each constructor fixes
 * the type, the is...Message methods test it, getExceptionString turns the exception code into a
 * label, and toString prints the payload bytes as characters.
 */
package MDS.Nodes.DLink;

/**
 * <b>Description: </b> DLink Transport Layer Messages sent to a node<br>
 * <b>Technical Interface: </b> None
 * 
 * 
 */

public class DLinkTransportPacket
{
    /**
     * Zero when built by either type-only constructor, and -1 when built from a payload alone.
     */
    int nTimeout;

    int nRetry;

    /**
     * Starts as an empty array, so packets from the type-only constructors still have a payload
     * for toString to walk.
     */
    byte[] bMessage = new byte[0];

    /**
     * Zero unless set; zero matches no exception constant, so getExceptionString gives "Unknown".
     */
    int nExceptionCode;

    /**
     * Holds one of the message constants 1 to 7; the exception constants 10 to 14 belong in
     * nExceptionCode instead.
     */
    int nMessageType;

    public static final int DLINK_MESSAGE = 1;

    public static final int EXCEPTION_MESSAGE = 2;

    public static final int RESPONSE_MESSAGE = 3;

    public static final int ABORT_MESSAGE = 4;

    public static final int SWITCH_MODE_MESSAGE = 5;

    public static final int SELF_DISCOVERY_MESSAGE = 6;
    
    public final static int GET_MODE_MESSAGE = 7; 

    /**
     * These codes form a separate range from the message types and are read only through
     * nExceptionCode.
     */
    public static final int BUSY_EXCEPTION = 10;

    public static final int TIMEOUT_EXCEPTION = 11;

    public static final int ABORTED_EXCEPTION = 12;

    public static final int ERROR_EXCEPTION = 13;

    public static final int INVALID_EXCEPTION = 14;

    public DLinkTransportPacket(int nTimeout, int nRetry, byte[] bMessage)
    {
        this.nTimeout = nTimeout;
        this.nRetry = nRetry;
        this.bMessage = bMessage;
        nMessageType = DLINK_MESSAGE;
    }

    public DLinkTransportPacket(byte[] bMessage)
    {
        this.bMessage = bMessage;
        // -1 marks timeout and retry as unset, unlike the three-argument constructor, which takes
        // them from the caller.
        nTimeout = -1;
        nRetry = -1;
        nMessageType = DLINK_MESSAGE;
    }

    /**
     * Fits exception packets such as (EXCEPTION_MESSAGE, TIMEOUT_EXCEPTION); timeout and retry
     * stay 0 and the payload stays empty.
     */
    public DLinkTransportPacket(int nMessageType, int nExceptionCode)
    {
        this.nMessageType = nMessageType;
        this.nExceptionCode = nExceptionCode;
    }

    /**
     * Fits payload-free control packets, for example ABORT_MESSAGE; the exception code stays 0.
     */
    public DLinkTransportPacket(int nMessageType)
    {
        this.nMessageType = nMessageType;
    }

    /**
     * Example: code 11 returns "Timeout", while 0 or any code outside 10 to 14 returns "Unknown".
     */
    public String getExceptionString()
    {
        if (nExceptionCode == BUSY_EXCEPTION)
        {
            return "Busy";
        }
        else if (nExceptionCode == TIMEOUT_EXCEPTION)
        {
            return "Timeout";
        }
        else if (nExceptionCode == ABORTED_EXCEPTION)
        {
            return "Aborted";
        }
        else if (nExceptionCode == ERROR_EXCEPTION)
        {
            return "Error";
        }
        else if (nExceptionCode == INVALID_EXCEPTION)
        {
            return "Invalid";
        }
        return "Unknown";
    }

    public boolean isAbortMessage()
    {
        if (nMessageType == DLinkTransportPacket.ABORT_MESSAGE)
        {
            return true;
        }
        return false;
    }

    public boolean isSwitchModeMessage()
    {
        if (nMessageType == DLinkTransportPacket.SWITCH_MODE_MESSAGE)
        {
            return true;
        }
        return false;
    }

    public boolean isSelfDiscoveryMessage()
    {
        if (nMessageType == DLinkTransportPacket.SELF_DISCOVERY_MESSAGE)
        {
            return true;
        }
        return false;
    }
    
    public boolean isGetModeMessage()
    {
        if( nMessageType == DLinkTransportPacket.GET_MODE_MESSAGE)
        {
            return true;
        }
        return false;
    }
    
    public boolean isDLinkMessage()
    {
        if (nMessageType == DLinkTransportPacket.DLINK_MESSAGE)
        {
            return true;
        }
        return false;
    }

    public boolean isExceptionMessage()
    {
        if (nMessageType == DLinkTransportPacket.EXCEPTION_MESSAGE)
        {
            return true;
        }
        return false;
    }

    public boolean isResponseMessage()
    {
        if (nMessageType == DLinkTransportPacket.RESPONSE_MESSAGE)
        {
            return true;
        }
        return false;
    }

    public void setTimeout(int nTimeout)
    {
        this.nTimeout = nTimeout;
    }

    public int getTimeout()
    {
        return nTimeout;
    }

    public void setRetry(int nRetry)
    {
        this.nRetry = nRetry;
    }

    public int getRetry()
    {
        return nRetry;
    }

    public void setMessage(byte[] bMessage)
    {
        this.bMessage = bMessage;
    }

    public byte[] getMessage()
    {
        return bMessage;
    }

    public void setException(int nExceptionCode)
    {
        this.nExceptionCode = nExceptionCode;
    }

    public int getException()
    {
        return nExceptionCode;
    }

    public String toString()
    {
        String s = "Packet TYPE=" + this.nMessageType + " Message=";
        byte[] b = this.getMessage();
        // Each byte is cast straight to a char, so a type-1 packet with bytes 65 and 66 prints
        // "Packet TYPE=1 Message=AB".
        for (int i = 0; i < b.length; i++)
        {
            s += (char) b[i];
        }
        return s;
    }
}
