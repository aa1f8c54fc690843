package com.obrelix.datatranslation.comm;

import com.tridium.ddf.comm.defaultComm.BDdfNullUnsolicitedMgr;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;
import com.tridium.ddfIp.tcp.comm.BDdfTcpHelper;
import com.tridium.ddfIp.tcp.comm.TcpSocketManager;
import com.tridium.ddfIp.tcp.comm.singleTransaction.BDdfTcpSitCommunicator;
import com.obrelix.datatranslation.BDataTranslationDevice;
import com.obrelix.datatranslation.util.DTUtil;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationCommunicator contains enhanced code around the password concept on the device
 * 
 * logoutUser is used to log out a specific user
 */
@NiagaraType

@NiagaraProperties({
  // Slots that replace the parent's defaults so the driver uses its own receiver, transmitter,
  // helper and poll scheduler, one transaction at a time and with no unsolicited handling.
  @NiagaraProperty(name = "receiver",  type = "BDdfReceiver", defaultValue = "new BDataTranslationReceiver()", override = true),
  @NiagaraProperty(name = "transmitter",  type = "BDdfTransmitter", defaultValue = "new BDataTranslationTransmitter()", override = true),
  @NiagaraProperty(name = "transactionManager",  type = "BDdfTransactionMgr", defaultValue = "new BDdfSingleTransactionMgr()", override = true),
  @NiagaraProperty(name = "tcpIpComm",  type = "BDdfTcpHelper", defaultValue = "new BDataTranslationDdfTcpHelper()", override=true, facets=@Facet("MGR_INCLUDE")),
  @NiagaraProperty(name = "pollScheduler",  type = "BDdfPollScheduler", defaultValue = "new BDataTranslationPollScheduler()", override = true),
  @NiagaraProperty(name = "unsolicitedMgr",  type = "BDdfUnsolicitedMgr", defaultValue = "new BDdfNullUnsolicitedMgr()", override = true, flags = 4),
  @NiagaraProperty(name = "systemPassword",  type = "BPassword", defaultValue = "BPassword.make(\"admin\")", flags=264),
  @NiagaraProperty(name = "logoutAtShutdown",  type = "boolean", defaultValue = "false", flags=264),
  @NiagaraProperty(name = "loggedIn",  type = "boolean", defaultValue = "false", flags=7)})
@NiagaraAction(name="logoutUser",
    parameterType="BString",
    defaultValue="BString.make(\"*****\")",
    flags=264)
public class BDataTranslationCommunicator
    extends BDdfTcpSitCommunicator
{

  public static final Type TYPE = Sys.loadType(BDataTranslationCommunicator.class);

  public static final Property receiver = newProperty(0, new BDataTranslationReceiver(), null);

  public static final Property transmitter = newProperty(0, new BDataTranslationTransmitter(), null);

  public static final Property transactionManager = newProperty(0, new BDdfSingleTransactionMgr(), null);

  public static final Property tcpIpComm = newProperty(0, new BDataTranslationDdfTcpHelper(), BDataTranslationCommunicator.MGR_INCLUDE);

  public static final Property pollScheduler = newProperty(0, new BDataTranslationPollScheduler(), null);

  public static final Property unsolicitedMgr = newProperty(4, new BDdfNullUnsolicitedMgr(), null);
  
  /* <editor-fold defaultstate="collapsed" desc="Property Bob SystemPassword">*/
    /**
     * Slot for the {@code systemPassword} property.
     * @see #getSystemPassword
     * @see #setSystemPassword
     */
  public static final Property systemPassword = newProperty(264, BPassword.make("admin"), null);

    /**
     * Get the {@code systemPassword} property.
     * @see #systemPassword
     */
  public BPassword getSystemPassword() { return (BPassword)get(systemPassword); }
    /**
     * Set the {@code systemPassword} property.
     * @see #systemPassword
     */
  public void setSystemPassword(BPassword v) { set(systemPassword, v, null); }
  /* </editor-fold> */
  
  /* <editor-fold defaultstate="collapsed" desc="Property Bob LogoutAtShutdown">
               */
    /**
     * Slot for the {@code logoutAtShutdown} property.
     * @see #getLogoutAtShutdown
     * @see #setLogoutAtShutdown
     */
  public static final Property logoutAtShutdown = newProperty(264, false, null);

    /**
     * Get the {@code logoutAtShutdown} property.
     * @see #logoutAtShutdown
     */
  public boolean getLogoutAtShutdown() { return getBoolean(logoutAtShutdown); }
    /**
     * Set the {@code logoutAtShutdown} property.
     * @see #logoutAtShutdown
     */
  public void setLogoutAtShutdown(boolean v) { setBoolean(logoutAtShutdown, v, null); }
    /* </editor-fold> */
  
  /* <editor-fold defaultstate="collapsed" desc="Property Bob LoggedIn">
               */
    /**
     * Slot for the {@code loggedIn} property.
     * @see #getLoggedIn
     * @see #setLoggedIn
     */
  public static final Property loggedIn = newProperty(7, false, null);

    /**
     * Get the {@code loggedIn} property.
     * @see #loggedIn
     */
  public boolean getLoggedIn() { return getBoolean(loggedIn); }
    /**
     * Set the {@code loggedIn} property.
     * @see #loggedIn
     */
  public void setLoggedIn(boolean v) { setBoolean(loggedIn, v, null); }
  /* </editor-fold> */

  /* <editor-fold defaultstate="collapsed" desc="Action LogoutUser">
               */

    /**
     * Slot for the {@code logoutUser} action.
     * @see #logoutUser(BString)
     */
  public static final Action logoutUser = 
       newAction(264, BString.make("*****"), null);

    /** Invoke the {@code logoutUser} action. */
  public void logoutUser(BString parameter) { 
    invoke(logoutUser, parameter, null); 
  }
/* </editor-fold> */


  public Type getType()
  {
    return TYPE;
  }

  /**
   * Called by the framework when any Property changes value.
   * A new system password restarts communications and logs in again.
   */
  public void changed(Property prop, Context cxt){
    // Changes made while the component is not running are ignored, so loading a saved password
    // does not restart comms.
    if (!isRunning()) 
      return;
      
    if (prop == systemPassword) {
      // Runs on its own thread so the property change returns at once; the restart, wait, login
      // and ping take several seconds.
      Thread t = new Thread(new Runnable() {
        @Override
        public void run() {
          ((DataTranslationSocketManager)getTcpSocketManager()).forceCommsRestart();
          // Gives the restarted comms time to settle before a new socket is opened for the login.
          // An interrupt just ends the wait early.
          try {Thread.sleep(3000);} catch (InterruptedException e) { }
          ((BDataTranslationDevice)getParent()).configOk();
          (new loginThread(((BDataTranslationDevice)getParent()), getTcpIpComm())).run();
          // Any failure of the ping is ignored; the login result has already been recorded.
          try {((BDataTranslationDevice)getParent()).doPing();} catch(Throwable e) { }
        }}
      );
        
      t.start();
    }
  }
  
  /**
   * When this action is called, a thread is spawned, which then sends the logout
   * for the given user to the device.
   * @param user username to logout
   */
  public void doLogoutUser(BString user)
  {
    final String username = user.getString();
    // The logout runs off the action thread so a slow socket does not block the caller.
    Thread t = new Thread(new Runnable() {
      @Override
      public void run() {
        ((DataTranslationSocketManager)getTcpSocketManager()).sendLogout(username, true);
      }}
    );
        
    t.start();
  }
  
  /**
   * Uses the driver's own socket manager.
   * @return a new DataTranslationSocketManager for this communicator
   */
  protected TcpSocketManager makeSocketManager()
  {
    return new DataTranslationSocketManager(this);
  }
  
  public void validatePassword() {
    // Unlike sendLogin, this check always runs on a new thread.
    Thread t = new Thread(new validatePasswordThread(((BDataTranslationDevice)getParent()), getTcpIpComm()));
    t.start();
  }
  
  public void sendLogin() {
    loginThread t = new loginThread(((BDataTranslationDevice)getParent()), getTcpIpComm());
    // Runs the login on the caller's thread, so this call blocks until the whole login sequence
    // ends.
    t.run();
  }
   
  /**
   * Internal class - tests the password on a specific device against 
   * that in the BDataTranslationCommunicator instance that is calling for the check
   */
  private class validatePasswordThread implements Runnable {
    /**
     * Owner
     */
    BDataTranslationDevice device = null;
    
    /**
     * Our helper that can produce connections
     */
    BDdfTcpHelper tcpHelper = null;
    
    /**
     * Constructor
     * @param device Owner
     * @param tcpIpHelper Our helper that can produce connections
     */
    public validatePasswordThread(BDataTranslationDevice device, BDdfTcpHelper tcpIpHelper) {
      this.device = device;
      this.tcpHelper = tcpIpHelper;
    }
    
    /**
     * Performs the check
     */
    public void run() {
      // Devices that cannot report the password state are skipped, leaving the config state as it
      // is.
      if (device.canValidatePassword()) {
        if(getLog().isTraceOn()) getLog().trace("Starting password validation");
               
        Socket socket = null;
        try {
          socket = tcpHelper.createSocket();
      
          socket.getOutputStream().write(DTUtil.SYST_PASSWORD_CEN_STAT.getBytes());
          socket.getOutputStream().flush();
          
          if(getLog().isTraceOn()) getLog().trace("Awaiting result of login check");//we can read the byte here, since the result is that byte
          
          // -1 means the stream ended without a reply
          int received = socket.getInputStream().read();
          // Only the low four bits of the first reply byte are kept, so an ASCII digit maps to its
          // value, e.g. '1' (0x31) gives 1.
          int result = received == -1 ? -1 : received & 0x0F;

          if(getLog().isTraceOn()) getLog().trace("Read result : " + result);
          
          // Any other value leaves the device config state unchanged.
          switch(result) {
            case 0:
              //not logged in and credentials are wrong
              device.configFail("Communications password is incorrect");
              break;
            case 1:
              //Marked as logged in, so we know the credentials are correct
              device.configOk();
              break;
            case -1:
              if(getLog().isLoggable(2))
                getLog().warning("No reply to login check request");
              break;
          }
          
        } catch (IOException ioe) {
          if(getLog().isLoggable(2))
            getLog().warning("Password validation failed: " + ioe);
        } finally { 
          if (socket != null) {
            try {socket.close();} catch (Exception e){}
          }
        }
      } else {
        if(getLog().isLoggable(2))
          getLog().warning("Password validation skipped not known if supported");
      }
    }
  }

  /**
   * Internal thread code. Send a login request to the device using the password set to the communicator. 
   * If it fails log on cannot continue. 
   */
  private class loginThread implements Runnable {
    BDataTranslationDevice device = null;
    BDdfTcpHelper tcpHelper = null;
    boolean loggedInResult = false;
    
    public loginThread(BDataTranslationDevice device, BDdfTcpHelper tcpIpHelper) {
      this.device = device;
      this.tcpHelper = tcpIpHelper;
    }
    
    public boolean getIsLoggedIn() {
      return this.loggedInResult;
    }
    
    public boolean waitForData(BufferedInputStream dataInStr, BRelTime timeout, BRelTime checkInterval) throws IOException,InterruptedException {
      long startTime = Clock.ticks();
      // Polls every checkInterval until timeout has passed, e.g. 3 s at 500 ms gives about six
      // checks. It only reports that bytes are waiting, so a reply can still be read in pieces.
      for (long i = startTime; i < (timeout.getMillis() + startTime); i+=checkInterval.getMillis()) {
        if (dataInStr.available() > 0) {
          return true;
        }

        Thread.sleep(checkInterval.getMillis());
      }
      return false;
    }
    
    public String readResponse(BufferedInputStream dataInStr) throws IOException {
       StringBuilder readLine = new StringBuilder(100);
            
      int next = dataInStr.read();
      // Reads one byte at a time up to the newline; each byte becomes one char, so only
      // single-byte text reads correctly. The newline is dropped.
      while(next != -1 && next!='\n') {
        readLine.append((char)(byte)(next&0xff));
        next = dataInStr.read();
      }

      // A stream that ends before the newline throws, so a partial line is never returned as a
      // reply.
      if (next == -1) {
        throw new EOFException("Connection closed before end of response");
      }

      return readLine.toString();
    }
    
    public int readErrorCode(Socket socket, BufferedInputStream dataInStr, String criteria) throws IOException,InterruptedException {
      if(getLog().isTraceOn()) getLog().trace("Clearing last error from device");
      
      socket.getOutputStream().write(DTUtil.SYST_ERR.getBytes());
      socket.getOutputStream().flush();

      //Same as before, we have to wait for a result before reading the response
      boolean resultRead = waitForData(dataInStr, BRelTime.makeSeconds(3), BRelTime.make(500L));
      if (resultRead) {

        String response = readResponse(dataInStr);

        //locate the comma
        int commaLoc = response.indexOf(",");
        // The reply is expected as "code,text"; with no comma, substring throws, and the exception
        // leaves through run.
        int errorCode = Integer.parseInt(response.substring(0, commaLoc));

        if (errorCode == 0)
        {
          if(getLog().isTraceOn()) getLog().trace("No errors logged");
          return 0;
        }

        if(getLog().isTraceOn()) getLog().trace("Extracted error code \"" + response.substring(0, commaLoc) + "\"");
        if(getLog().isTraceOn()) getLog().trace("Source error \"" + response + "\"");

        // A nonzero code is only returned when the reply contains criteria; otherwise it is
        // treated as no error and 0 is returned.
        if (criteria.length() > 0) {
          //If the criteria matches, return the error code
          if (response.indexOf(criteria) != -1) {
            return errorCode;
          }
        }
      } else {
        //There was no response, this implies no error as well, but we want to tell the user.
        if(getLog().isLoggable(3))
          getLog().error("No response to request to get errors from the device");
      }
      
      return 0;
    }
    
    public boolean isConfigurationEnabled(Socket socket, BufferedInputStream dataInStr) throws IOException,InterruptedException {
      boolean loggedIn = false;
      
      if(getLog().isTraceOn()) getLog().trace("Checking if already logged into the device");
      
      /* So that the socket does not block if there is no response,
      wait manually for a response instead of reading it directly
      */

      socket.getOutputStream().write(DTUtil.SYST_PASSWORD_CEN_STAT.getBytes());
      socket.getOutputStream().flush();

      if(getLog().isTraceOn()) getLog().trace("Awaiting result of login");
      
      //-1 means no reply was received
      int result = -1;

      //Wait for 3 seconds, if we see any input break out of the 3 second wait and read the response
      boolean resultRead = waitForData(dataInStr, BRelTime.makeSeconds(3), BRelTime.make(500L));
      if (resultRead) {
        // The reply line must be a plain integer, or parseInt throws.
        String resultStr = readResponse(dataInStr);

        result = Integer.parseInt(resultStr);
      }

      if(getLog().isTraceOn()) getLog().trace("Login result : " + result);

      switch(result) {
        case 0:
          //we're not logged in
          loggedIn = false;
          break;
        case 1:
          //Marked as logged in, so we know the credentials are correct
          device.configOk();
          loggedIn = true;
          break;
        case -1:
          if(getLog().isLoggable(2))
            getLog().warning("No reply to login check request - implies login not supported");
          loggedIn = false;
          break;
      }
         

      //Not logged in or no reply: check the device error queue
      if (result == 0 || result == -1) {
        // Searches the error reply for the query text without its last three characters, so the
        // match does not need the trailing characters or newline.
        int errorCode = readErrorCode(socket, dataInStr, DTUtil.SYST_PASSWORD_CEN_STAT.substring(0, DTUtil.SYST_PASSWORD_CEN_STAT.length() - 3));

        if (errorCode == 0) {
          if (getLog().isLoggable(0)) getLog().trace("No error");
        } else {
          if (getLog().isLoggable(0)) getLog().trace("Read error code " + errorCode);
          // A device that neither answers the state query nor leaves it without an error is taken
          // as one whose firmware has no login, and counts as logged in.
          if (result == -1) {
            if (getLog().isLoggable(0)) getLog().trace("Device did not reply to commands within newer firmware and logs confirmed not supported - auto logged in");
            //not supported - so continue
            loggedIn = true;
          }
        }
      }

      return loggedIn;
    }
    
    @Override
    public void run() { 
      boolean loggedIn = false;
      
      if(getLog().isTraceOn()) getLog().trace("Starting login sequence");
               
      Socket socket = null;
      BufferedInputStream dataInStr = null;
      
      try {
        socket = tcpHelper.createSocket();
        dataInStr = new BufferedInputStream(socket.getInputStream(), 1024);
        
        // Checks first, so a login is only sent when the device is not already logged in.
        loggedIn = isConfigurationEnabled(socket, dataInStr);
        
        if(getLog().isTraceOn()) getLog().trace("A Login is active " + loggedIn);
 
        if (!loggedIn) {          
          //Not logged in yet, so send the login
          
          if(getLog().isTraceOn()) getLog().trace("Sending login");
          
          socket.getOutputStream().write(DTUtil.GenerateLogin(getSystemPassword().getSecretChars().asString(true)).getBytes());
          socket.getOutputStream().flush();          
          
          if(getLog().isTraceOn()) getLog().trace("Sent login");
          
          // Matches on ":SYSTem:PASSword:CE", the common prefix of the password commands.
          int errorCode = readErrorCode(socket, dataInStr, DTUtil.SYST_LOGON.substring(0, DTUtil.SYST_LOGON.length() - 1));
          
          // -110 is read as the device not knowing the login command, which is treated as a login
          // that is not needed.
          if (errorCode == -110) {
            //undefined header error has been read
            //this works out an auto-login
            //(log in could not be run as the commands are not supported)
            
            if(getLog().isTraceOn()) getLog().trace("Login command is unknown - auto login - firmware does not support login");
            loggedIn = true;
          } else {
            //re-run isConfigurationEnabled to see if the login worked
            loggedIn = isConfigurationEnabled(socket, dataInStr);
          }

          if (!loggedIn) {
            //the login was rejected
            device.configFail("Communications password is incorrect");
          }
        }
       
        if (loggedIn) {
          //clear any configuration fault
          
          this.loggedInResult = true;
          device.configOk();
        }

        ((BDataTranslationCommunicator)device.getCommunicator()).setLoggedIn(loggedIn);
        
        if(getLog().isTraceOn()) getLog().trace("Final login state = " + loggedIn);
        
      } catch (IOException ioe) {
        // On an I/O or interrupt error the login state is not updated, and the socket is closed
        // here and nulled so the finally block does not close it twice.
        if(getLog().isLoggable(2))
          getLog().warning("Login failed: " + ioe);
        if (socket != null) { try {socket.close(); socket = null;} catch (Exception e){ }}
      } catch (InterruptedException e) {
        if (socket != null) { try {socket.close(); socket = null;} catch (Exception e1){ }}
      } finally { 
        if (socket != null) {
          try {socket.close();	socket = null;} catch (Exception e){}
        }
      }
      
      if(getLog().isTraceOn()) getLog().trace("Completed login sequence");
      
    }
  }
}
