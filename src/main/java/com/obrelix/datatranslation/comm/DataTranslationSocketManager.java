/*
 * Manages the TCP socket for the data translation communicator, adding a login and logout exchange
 * and a one-reply-at-a-time send gate on top of the inherited socket handling. writeOutputStream
 * records each outgoing message in lastMsgSent and, while it is non-empty, makes the next send
 * wait on blockSendLock. The receiver clears it through notifyMessageReceived once it sees a
 * complete frame. readMessageFromStream appends raw bytes to the inherited buffer and zeroes the
 * outstanding-request count. A new connection sends the login before the inherited initialization
 * runs, and forceCommsRestart logs out, clears the send state and switches state.
 */
package com.obrelix.datatranslation.comm;

import com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator;
import com.tridium.ddfIp.tcp.comm.TcpSocketManager;
import com.obrelix.datatranslation.util.DTUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;

import javax.baja.nre.util.ByteArrayUtil;

public class DataTranslationSocketManager extends TcpSocketManager {
		
	public DataTranslationSocketManager(BDdfTcpCommunicator tcpComm) {
		super(tcpComm);
		// Keeps the communicator under its subclass type so login, logout and receiver settings
		// can be reached; any other communicator type fails here with a ClassCastException.
		comm=(BDataTranslationCommunicator) tcpComm;
	}

    protected boolean icmpPing(String userIpText)
    {
        // Ignores the address and always reports success.
        return true;
    }

    public void forceCommsRestart()
	{
		// Runs first because sendLogout sets numOutstandingRequests to 100, which the next line
		// resets to 0.
		sendLogout();
		
		
		//wipe out based on initial logout whomever is waiting
		numOutstandingRequests   = 0;
		// An empty array opens the send gate, so the next request does not wait for a reply to a
		// message sent before the restart.
		lastMsgSent = new byte[0];
		
		doIdle();
		switchState( 1 );
	}
	
	public void forceAnotherRead()
	{
		synchronized(readMonitor)
			{
				// Wakes one thread waiting on the inherited readMonitor; a thread that is not yet
				// waiting misses this signal.
				readMonitor.notify();
			}
	}
	
	public void notifyMessageReceived()
	{
		// Called by BDataTranslationReceiver.isCompleteFrame. The array is cleared before notify,
		// so a sender that wakes, or one that checks later under the lock, sees no outstanding
		// message.
		lastMsgSent = new byte[0];
		synchronized(blockSendLock)
		{
			blockSendLock.notify();
		}
		
	}
	
	protected void readMessageFromStream()
	  {
	    synchronized(ioMonitor )
	    {

	      if( this.isTraceOn() ) trace( "entered method readMessageFromStream" );
	
	      // At most 261 bytes per call; a longer reply is taken over several calls, each appended
	      // to bos.
	      byte[] ibuf = new byte[ 261 ];

	      try 
	      {
	        int rxSize;
	        if( this.isTraceOn() ) trace( "Reading from input stream, inStream=" + inStream );
	        rxSize = inStream.read(ibuf,0,261 );
	      
	        if( this.isTraceOn() ) trace( "finished read from instream, rxSize=" + rxSize );
	      
	        if( rxSize == -1 ) 
	        {
	          if( this.isTraceOn() ) trace( "bad read! switching state to force reinitialize socket" );
	          this.switchState( 1 );  //end of stream.  Exit out.  Will reinitialize shortly
	        }
	        else
	        {
	          timeRxEnd = System.currentTimeMillis();
	  
	          if( this.isTraceOn() )
	          {
	            StringWriter s = new StringWriter();
	            PrintWriter p = new PrintWriter( s );
	            ByteArrayUtil.hexDump( p, ibuf, 0, rxSize );
	            p.flush();
	            p.close();
	            String traceByteArrayPrintOut = s.toString();
	            trace( ":" + ddfTcpCommunicator + ":" + getDebugCurTimeSecAndMs() + ":RX:\n" + traceByteArrayPrintOut + "\nTcp/Ip response time(milliSec) = " + ( timeRxEnd - timeTxEnd ));
	          }
	
	          // Any received bytes reset the count, including the 100 set by sendLogout.
	          numOutstandingRequests = 0;
	          
	          bos.write( ibuf, 0, rxSize );
	         }
	      }
	      catch( Exception e )
	      {
	        getLog().error( "TBC", e );
	        processReadStreamException( e );
	      }
	      
	      // Runs after both a successful read and an exception.
	      considerReinitialize();
	    }
	  }
 
 
    public  void successSocketConnectionInit(  )
    {
        // The system password, not a user name, becomes the value that sendLogout() later passes
        // to GenerateLogout.
        currentLogin = comm.getSystemPassword().getSecretChars().asString(true);
        // The login goes out before the inherited connection setup completes.
        comm.sendLogin();
        if( this.isTraceOn() ) trace( "Login sent" );
        super.successSocketConnectionInit();
    }

    
    public void sendLogout()
    {
        sendLogout(currentLogin, false);
    }
    /**
     * forceCommand bypasses only the logoutAtShutdown setting, never the connection check; with
     * comm null only the connection check applies.
     */
    public void sendLogout( String username, boolean forceCommand )
    {
    	try
        {
        	if( !this.isConnected() )
        	{
        		 if( this.isTraceOn() ) trace( "Not logging out - no connection available" );
        		 return;
        	}
          	if(comm != null)
          	{
          		if( !comm.getLogoutAtShutdown() && !forceCommand )
          		{
          			if( this.isTraceOn() ) trace( "Not logging out - not enabled against the device" );
          			return;
          		}
          	}

            //don't allow any more messages to go out until we juse sent this one
            numOutstandingRequests = 100;
            
            try 
            {Thread.sleep(500);}
            catch (InterruptedException e) {}
            
            // Writes directly to outStream, so neither the send gate nor lastMsgSent is involved.
            outStream.write( DTUtil.GenerateLogout( username ).getBytes() );
            outStream.flush();
        	
        	if( isTraceOn() ) trace( "Logout sent" );
        }
        catch( IOException e )
        {
        	// A failed logout is only traced; the caller is not told.
        	if( isTraceOn() ) trace( "Error sending authentication logout of the system" );  
        }
        
    }
   
   @Override
  public void writeOutputStream( byte[] data, int startIndex, int endIndex ) throws Exception
  {

      if( isTraceOn() ) trace( "entered method writeOutputStream" );

      //wait for a connection that is still being set up
      if( isConnecting() )
      {
        if( isTraceOn() ) trace( "entered method writeOutputStream:isConnecting" );

        //to ensure that initSocketConnection has completed and released the outStream from being null,
        //must get connectMonitor lock
          synchronized( connectMonitor )
          {
            if( isTraceOn() ) trace( "entered method writeOutputStream:isConnecting:connectMonitor" );
            notifyReceiveMonitor();

            if( isTraceOn() ) trace( "entered method writeOutputStream:isConnecting:connectMonitor.done" );
            //if first time connecting
            if( isConnectingFirstTime() )
            {
              if( isTraceOn() ) trace( "entered method writeOutputStream:isConnectingFirstTime" );
              waitAWhileForConnect();
            }
            else
            {
              if( isTraceOn() ) trace( "entered method writeOutputStream:waitForConnect" );
              waitForConnect( getResponseTimeout() );
            }
          }
      }
      
      if( isConnected() )
      {
        if( isTraceOn() ) trace( "entered method writeOutputStream:isConnected" );
        
        // If there is an outstanding request, wait for its response or the receiver's response timeout
        if ( lastMsgSent.length>0 )
        {
            if ( isTraceOn() ) trace( "Current message already being processed" );
            
            BDataTranslationReceiver recv  = (BDataTranslationReceiver) comm.getReceiver();
            
            if( isTraceOn() ) trace( "entered method writeOutputStream:isConnected:blockSendLock" );
            // Waits at most the receiver's response timeout, e.g. 20000 ms with the default 20 s;
            // if no reply arrives by then, the send goes ahead and replaces lastMsgSent.
            synchronized (blockSendLock)
            {
        
                if( isTraceOn() ) trace( "entered method writeOutputStream:isConnected:blockSendLock.entered" );
                // A zero timeout makes wait block until notified, because Object.wait(0) has no
                // time limit. Checked again under the lock, so a reply that came first is not waited for.
                if ( lastMsgSent.length>0 )
                    blockSendLock.wait(recv.getResponseTimeout().getMillis());
            }
        }

        if( isTraceOn() ) trace( "entered method writeOutputStream:writingData" );

        numOutstandingRequests++;
        
        // Set before writing, so a reply that arrives before the write returns clears it.
        lastMsgSent = data;
        
        outStream.write( data, startIndex, endIndex );
        outStream.flush();
        
        //when we send any request we want our read/write pair to be always in sync
        if( isTraceOn() ) trace( "entered method writeOutputStream:notifyReceiveMonitor" );
        notifyReceiveMonitor();
      }
      else
      {
        // Reached when the socket is still not connected after any connect wait above.
        throw new SocketException();
      }

  }
   
    
    /**
     * Pairs the wait in writeOutputStream with the notify in notifyMessageReceived.
     */
    private final Object blockSendLock = new Object();
    private BDataTranslationCommunicator comm = null;
    protected volatile int numOutstandingRequests=0;
    /**
     * Written by the receiving thread and read without a lock by the sending thread; an empty
     * array means no reply is awaited.
     */
    private volatile byte[] lastMsgSent = new byte[0];
    private boolean initialConnection = true;
    /**
     * Empty until the first successful connection, so an earlier sendLogout() passes an empty
     * string.
     */
    private String currentLogin ="";

}
