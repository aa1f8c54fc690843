/*
 * Stand-in for the measurement instrument (not the real one): a small SCPI server on 127.0.0.1,
 * a thread per connection, one shared state. It answers the identity, the channel setup and the
 * four measurements from the channels it was given, keeps an error queue, and, when given a
 * password, the comms password commands of newer firmware. It prints each command it receives.
 *
 *   java device.MeasurementDeviceStandIn <port> <model> <serial> <firmware> <channels> [password]
 *
 * channels: type=value pairs, e.g. PT100=21.5,K=250.75,OHM=110.2,BIP10V=1.25; port 0 takes a free one.
 */
package device;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeasurementDeviceStandIn implements Closeable
{
  public static void main(String[] args) throws IOException
  {
    MeasurementDeviceStandIn standIn = new MeasurementDeviceStandIn(Integer.parseInt(args[0]), args[1], args[2], args[3], args[4], args.length > 5 ? args[5] : null);
    System.out.println("Measurement device stand-in listening on 127.0.0.1:" + standIn.getPort());
  }

  /** password: null for older firmware, which has no comms password commands. */
  public MeasurementDeviceStandIn(int port, String model, String serial, String firmware, String channels, String password) throws IOException
  {
    identity = "Data Translation," + model + "," + serial + "," + firmware;
    String[] specs = channels.split(",");
    types = new String[specs.length];
    values = new float[specs.length];
    for (int i = 0; i < specs.length; i++)
    {
      String[] typeAndValue = specs[i].split("=");
      types[i] = typeAndValue[0].trim();
      values[i] = Float.parseFloat(typeAndValue[1].trim());
    }
    this.password = password;
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    Thread acceptor = new Thread(this::accept, "stand-in");
    acceptor.start();
  }

  public int getPort() { return server.getLocalPort(); }

  public void close() throws IOException
  {
    server.close();
    for (Socket client : clients) client.close();
  }

  private void accept()
  {
    try
    {
      while (true)
      {
        Socket client = server.accept();
        clients.add(client);
        Thread connection = new Thread(() -> serve(client), "stand-in connection");
        connection.setDaemon(true);
        connection.start();
      }
    }
    catch (IOException e)
    {
      // closed
    }
  }

  private void serve(Socket client)
  {
    try (client)
    {
      BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
      OutputStream out = client.getOutputStream();
      for (String line = in.readLine(); line != null; line = in.readLine())
      {
        System.out.println("stand-in received: " + line);
        byte[] reply = answer(line.trim());
        if (reply == null) continue;
        out.write(reply);
        out.flush();
      }
    }
    catch (IOException e)
    {
      // connection closed
    }
    finally
    {
      clients.remove(client);
    }
  }

  /** The reply to one command, or null when it has none. */
  private synchronized byte[] answer(String line)
  {
    // A line holding several commands joined by ';' is read here as one header and gets an error,
    // whereas SCPI runs each command in turn.
    String[] commandAndArguments = line.split(" +", 2);
    String command = commandAndArguments[0];
    String arguments = commandAndArguments.length > 1 ? commandAndArguments[1] : "";
    String header = command.toUpperCase(Locale.ROOT).replaceFirst("^:", "");
    // Only the long header forms match here, whereas a SCPI instrument also takes the short forms,
    // such as MEAS:VOLT?.
    switch (header)
    {
      case "*IDN?": return text(identity);
      case "CONFIGURE?": return text(String.join(",", types));
      case "MEASURE:TEMPERATURE:RTD?":
      case "MEASURE:TEMPERATURE:TCOUPLE?":
      case "MEASURE:RESISTANCE?":
      case "MEASURE:VOLTAGE?": return block(arguments);
      case "SYSTEM:ERROR?": return text(errors.isEmpty() ? "0,\"No error\"" : errors.poll());
      default: break;
    }
    if (password != null)
    {
      switch (header)
      {
        case "SYSTEM:PASSWORD:CENABLE:STATE?": return text(configurationEnabled ? "1" : "0");
        case "SYSTEM:PASSWORD:CEN":
        case "SYSTEM:PASSWORD:CDISABLE":
          if (arguments.equals(password)) configurationEnabled = header.endsWith("CEN");
          else errors.add("-224,\"Illegal parameter value;" + command + "\"");
          return null;
        default: break;
      }
    }
    errors.add("-110,\"Command header error;" + command + "\"");
    return null;
  }

  /** '#', the digit count, the byte count, big-endian floats of the channels asked for, '\n'. */
  private byte[] block(String arguments)
  {
    String list = arguments.substring(arguments.indexOf("(@") + 2, arguments.indexOf(')'));
    ByteArrayOutputStream data = new ByteArrayOutputStream();
    try
    {
      DataOutputStream floats = new DataOutputStream(data);
      for (String channel : list.split(","))
      {
        int index = Integer.parseInt(channel.trim());
        if (index >= 0 && index < values.length) floats.writeFloat(values[index]);
      }
      String count = String.valueOf(data.size());
      ByteArrayOutputStream block = new ByteArrayOutputStream();
      block.write(("#" + count.length() + count).getBytes(StandardCharsets.US_ASCII));
      data.writeTo(block);
      block.write('\n');
      return block.toByteArray();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] text(String line) { return (line + "\n").getBytes(StandardCharsets.ISO_8859_1); }

  private final String identity;
  private final String[] types;
  private final float[] values;
  private final String password;
  private final ServerSocket server;
  private final List<Socket> clients = new CopyOnWriteArrayList<>();
  private final Deque<String> errors = new ArrayDeque<>();
  private boolean configurationEnabled;
}
