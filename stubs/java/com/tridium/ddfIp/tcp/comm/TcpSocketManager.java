/*
 * Stand-in for the host framework (not the real one): keeps a communicator's socket, on its own
 * thread. State 1 (re)initialises the socket: connect, then successSocketConnectionInit(), then
 * read in a loop, handing what bos holds to the receiver. An end of stream, a read error or
 * switchState(1) closes the socket and reconnects; doIdle() closes it.
 */
package com.tridium.ddfIp.tcp.comm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.baja.log.Log;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;

public class TcpSocketManager implements Runnable
{
  public TcpSocketManager(BDdfTcpCommunicator communicator) { ddfTcpCommunicator = communicator; }

  public void start()
  {
    alive = true;
    thread = new Thread(this, "socket " + ddfTcpCommunicator.getParent().getName());
    thread.setDaemon(true);
    thread.start();
  }

  public void stop()
  {
    alive = false;
    doIdle();
    thread.interrupt();
  }

  public void run()
  {
    while (alive)
    {
      if (state == 1) connect();
      else if (state == 2) readAndReceive();
      else waitOnReadMonitor(RETRY_MILLIS);
    }
  }

  protected boolean icmpPing(String ip)
  {
    try
    {
      return InetAddress.getByName(ip).isReachable(RETRY_MILLIS);
    }
    catch (IOException e)
    {
      return false;
    }
  }

  /** Marks the socket connected and wakes the writers waiting for it. */
  public void successSocketConnectionInit()
  {
    synchronized (connectMonitor)
    {
      connected = true;
      everConnected = true;
      connectMonitor.notifyAll();
    }
  }

  protected void readMessageFromStream()
  {
    synchronized (ioMonitor)
    {
      try
      {
        byte[] buffer = new byte[1024];
        int size = inStream.read(buffer);
        if (size < 0) switchState(1);
        else bos.write(buffer, 0, size);
        timeRxEnd = System.currentTimeMillis();
      }
      catch (Exception e)
      {
        processReadStreamException(e);
      }
      considerReinitialize();
    }
  }

  protected void processReadStreamException(Exception e)
  {
    if (state != 0) switchState(1);
  }

  protected void considerReinitialize()
  {
    if (state == 1) closeSocket();
  }

  /** 1 reinitialises the socket, 0 leaves it closed. */
  public void switchState(int newState)
  {
    state = newState;
    if (newState != 2) closeSocket();
    notifyReceiveMonitor();
  }

  public void doIdle() { switchState(0); }

  public boolean isConnected() { return connected; }

  /** Not idle and not yet connected, so a writer waits for the connection. */
  public boolean isConnecting() { return state != 0 && !connected; }

  public boolean isConnectingFirstTime() { return isConnecting() && !everConnected; }

  /** Waits for the outcome of the next connection attempt, at most the response timeout. */
  protected void waitAWhileForConnect() throws InterruptedException
  {
    synchronized (connectMonitor)
    {
      int seen = attempts;
      long end = Clock.ticks() + getResponseTimeout().getMillis();
      while (!connected && attempts == seen && Clock.ticks() < end) connectMonitor.wait(Math.max(1, end - Clock.ticks()));
    }
  }

  protected void waitForConnect(BRelTime timeout) throws InterruptedException
  {
    synchronized (connectMonitor)
    {
      long end = Clock.ticks() + timeout.getMillis();
      while (!connected && Clock.ticks() < end) connectMonitor.wait(Math.max(1, end - Clock.ticks()));
    }
  }

  protected BRelTime getResponseTimeout() { return ddfTcpCommunicator.getReceiver().getResponseTimeout(); }

  protected void notifyReceiveMonitor()
  {
    synchronized (readMonitor) { readMonitor.notifyAll(); }
  }

  public void writeOutputStream(byte[] data, int startIndex, int length) throws Exception
  {
    if (!isConnected()) throw new SocketException("Not connected");
    outStream.write(data, startIndex, length);
    outStream.flush();
    timeTxEnd = System.currentTimeMillis();
  }

  protected boolean isTraceOn() { return getLog().isTraceOn(); }

  protected void trace(String message) { getLog().trace(message); }

  protected Log getLog() { return ddfTcpCommunicator.getLog(); }

  protected String getDebugCurTimeSecAndMs() { return String.format("%1$tS.%1$tL", System.currentTimeMillis()); }

  private void connect()
  {
    synchronized (connectMonitor)
    {
      try
      {
        BDdfTcpHelper helper = ddfTcpCommunicator.getTcpIpComm();
        String ip = helper.getDestinationAddress().getIpAddress();
        if (!icmpPing(ip)) throw new IOException("No ping reply from " + ip);
        socket = helper.createSocket();
        inStream = socket.getInputStream();
        outStream = socket.getOutputStream();
        state = 2;
        successSocketConnectionInit();
      }
      catch (Exception e)
      {
        if (state == 2) state = 1;
        closeSocket();
      }
      attempts++;
      connectMonitor.notifyAll();
    }
    if (!connected) waitOnReadMonitor(RETRY_MILLIS);
  }

  private void readAndReceive()
  {
    readMessageFromStream();
    if (bos.size() == 0) return;
    byte[] received = bos.toByteArray();
    bos.reset();
    ddfTcpCommunicator.getReceiver().receive(received);
  }

  private synchronized void closeSocket()
  {
    connected = false;
    if (socket == null) return;
    try
    {
      socket.close();
    }
    catch (IOException e)
    {
      // closed anyway
    }
    socket = null;
  }

  private void waitOnReadMonitor(long millis)
  {
    synchronized (readMonitor)
    {
      try
      {
        readMonitor.wait(millis);
      }
      catch (InterruptedException e)
      {
        alive = false;
      }
    }
  }

  private static final int RETRY_MILLIS = 1000;

  protected final Object readMonitor = new Object();
  protected final Object ioMonitor = new Object();
  protected final Object connectMonitor = new Object();
  protected final ByteArrayOutputStream bos = new ByteArrayOutputStream();
  protected final BDdfTcpCommunicator ddfTcpCommunicator;
  protected InputStream inStream;
  protected OutputStream outStream;
  protected long timeRxEnd;
  protected long timeTxEnd;

  private volatile int state = 1;
  private volatile boolean alive;
  private volatile boolean connected;
  private volatile boolean everConnected;
  private int attempts;
  private Socket socket;
  private Thread thread;
}
