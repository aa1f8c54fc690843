/*
 * Builds the newline-terminated SCPI command strings this driver sends, and decodes binary block
 * replies into float arrays. ParseValuesReturned expects '#', one ASCII digit giving the width of
 * a decimal length field, that many length bytes, then four big-endian bytes per float and a
 * closing '\n'. Each Generate method appends a header, a space, an optional type token and a
 * "(@a,b,c)" channel list, then the end-of-frame marker. Trace output goes to dataFrameLog only
 * when tracing is on.
 */
package com.obrelix.datatranslation.util;

import com.obrelix.datatranslation.enums.BRTDType;
import com.obrelix.datatranslation.enums.BThermoCoupleType;

import javax.baja.log.Log;

public final class DTUtil
{
    /**
     * Only static members exist, so instances are blocked.
     */
    private DTUtil ()
    {
    }

    public static final Log rtdLog = Log.getLog ( "dataTranslator.rtd" );
    public static final Log dataFrameLog = Log.getLog ( "dataTranslator.dataframe" );

    /**
     * Appended by every Generate method; the fixed queries below already end with '\n' themselves.
     */
    public static final char SCPI_END_OF_FRAME_MARKER = '\n';

    public final static String SYST_LOGON = ":SYSTem:PASSword:CEN";
    public final static String SYST_LOGOFF = ":SYSTem:PASSword:CDISable ";
    public final static String SYST_PASSWORD_CEN_STAT = ":SYSTem:PASSword:CENable:STATe?\n";
    public final static String SYST_ERR = ":SYSTem:ERRor?\n";

    public final static String REQ_CHANNEL_SETUP = "CONFigure?\n";
    public final static String REQ_IDENTIFICATION_QUERY = "*IDN?\n";
    public final static String REQ_READ_SUPPORTED_RTD_CHANNELS_QUERY = ":SYSTem:CHANnel:RTD?\n";
    /**
     * The header constants carry no terminator because the Generate methods add the arguments and
     * the marker after them.
     */
    public static final String REQ_READ_MEAS_TEMP_TC_HEADER = "MEASure:TEMPerature:TCouple?";
    public static final String REQ_READ_MEAS_TEMP_RTD_HEADER = ":MEASure:TEMPerature:RTD?";
    public static final String REQ_READ_MEAS_RES_HEADER = ":MEASure:RESistance?";
    public static final String REQ_READ_MEAS_VOLT_HEADER = ":MEASure:VOLTage?";

    public static final char RES_BLOCK_START_RESPONSE = '#';

    public static final int RES_RTD_VALUE_TOO_LOW = -944923648;
    public static final int RES_RTD_VALUE_TOO_HIGH = 1203982208;

    public static float[] ParseValuesReturned ( DataTranslationInputStream messageData ) throws Exception
    {
        int numbersEncoded = -1;

        // readByte maps end of stream to 255, so an empty stream fails here rather than returning
        // -1.
        if ( messageData.readByte () != '#' )
        {
            throw new Exception ( "Bad start of block" );
        }
        int bytesToReadForDataLengthValue = messageData.readByte ();
        // Subtracting 48 turns the ASCII digit into its value, e.g. '2' becomes 2; a byte below
        // '0' gives a negative count.
        bytesToReadForDataLengthValue -=48;

        if ( dataFrameLog.isTraceOn () )
        {
            dataFrameLog.trace ( "Reading " + bytesToReadForDataLengthValue + " for length");
        }
        // For "#216" the two chars "16" give a 16-byte payload; a width of 0 yields "" and
        // parseInt throws.
        int bytesUsedForNumbers = Integer.parseInt ( messageData.readChars ( bytesToReadForDataLengthValue ));

        // Checked after the length field is consumed, so the payload must fit in what is left in
        // the buffer.
        if ( bytesUsedForNumbers < 0 || bytesUsedForNumbers > messageData.available () )
        {
            throw new Exception ( "Bad block length" );
        }

        //float encoded as four bytes
        numbersEncoded = bytesUsedForNumbers / 4;

        if ( dataFrameLog.isTraceOn () )
        {
            dataFrameLog.trace ( "Number of encoded numbers is " + numbersEncoded);
        }

        // Integer division drops a 1 to 3 byte remainder, which the end-of-block check then reads.
        float [] dataReturning = new float[numbersEncoded] ;

        int rawData = 0;

        for ( int i=0; i < numbersEncoded; i++ )
        {
            // readByte returns 0..255, so the shifts and ORs don't sign-extend; bytes 3F 80 00 00
            // give 0x3F800000, which is 1.0f.
            rawData = (messageData.readByte () << 24 ) | (messageData.readByte () << 16) |
                       (messageData.readByte () << 8) | messageData.readByte ();
           dataReturning [i] = Float.intBitsToFloat(rawData)  ;

        }

        if ( dataFrameLog.isTraceOn () )
        {
            for ( int i=0; i < dataReturning.length; i++ )
            {
                dataFrameLog.trace ( "New float @ " + i + " is " + dataReturning[i] );
            }
        }

        // When the payload used every remaining byte, this read sees 255 and throws.
        if ( messageData.readByte () != '\n' )
        {
            throw new Exception ( "Bad end of block" );

        }

        return dataReturning;

    }

  /**
   * An empty password becomes "admin" and a null one throws; "abc" gives ":SYSTem:PASSword:CEN
   * abc\n".
   */
  public static final String GenerateLogin ( String password )
  {
    StringBuilder temp = new StringBuilder(100);
    temp.append ( SYST_LOGON );
    temp.append ( " " );
    temp.append ( password.length () == 0 ? "admin" : password );
    temp.append ( SCPI_END_OF_FRAME_MARKER );

    return temp.toString();

  }

  public static final String GenerateLogout ( String password )
  {
    StringBuilder temp = new StringBuilder(100);
    // SYST_LOGOFF already ends in a space, so the result has two spaces before the password.
    temp.append ( SYST_LOGOFF );
    temp.append(" ");
    temp.append ( password.length () == 0 ? "admin" : password );
    temp.append(SCPI_END_OF_FRAME_MARKER);

    return temp.toString();

  }

  public static final String GenerateMeasTempRtd ( BRTDType type, int [] channelList )
  {
    StringBuilder temp = new StringBuilder(100);

    temp.append( REQ_READ_MEAS_TEMP_RTD_HEADER );
    temp.append(" ");
    temp.append ( type.getProtocolVersion()  );
    temp.append(",");
    temp.append("(@");
    for ( int i=0;i<channelList.length; i++ )
    {
        // Commas go only between entries, never before the first.
        if ( i>0 ) temp.append(",");
        temp.append( channelList[i] );
    }
    temp.append(")");
    temp.append(SCPI_END_OF_FRAME_MARKER);

    return temp.toString();

  }

  public static final String GenerateMeasRes ( int [] channelList )
  {
    StringBuilder temp = new StringBuilder(100);

    temp.append( REQ_READ_MEAS_RES_HEADER );
    temp.append(" ");
    temp.append("(@");
    for ( int i=0;i<channelList.length; i++ )
    {
        if ( i>0 ) temp.append(",");
        temp.append( channelList[i] );
    }
    temp.append(")");
    temp.append(SCPI_END_OF_FRAME_MARKER);

    return temp.toString();

  }


  /**
   * Same layout as the RTD request, using the thermocouple type token.
   */
  public static final String GenerateMeasTempTCouple ( BThermoCoupleType type, int [] channelList  )
  {
    StringBuilder temp = new StringBuilder(100);

    temp.append( REQ_READ_MEAS_TEMP_TC_HEADER );
    temp.append(" ");
    temp.append ( type.getProtocolVersion()  );
    temp.append(",");
    temp.append("(@");
    for ( int i=0;i<channelList.length; i++ )
    {
        if ( i>0 ) temp.append(",");
        temp.append( channelList[i] );
    }
    temp.append(")");
    temp.append(SCPI_END_OF_FRAME_MARKER);

    return temp.toString();
  }

  /**
   * Same layout as GenerateMeasRes, with no type token before the channel list.
   */
  public static final String GenerateMeasVolt ( int [] channelList )
  {
    StringBuilder temp = new StringBuilder(100);

    temp.append( REQ_READ_MEAS_VOLT_HEADER );
    temp.append(" ");
    temp.append("(@");
    for ( int i=0;i<channelList.length; i++ )
    {
        if ( i>0 ) temp.append(",");
        temp.append( channelList[i] );
    }
    temp.append(")");
    temp.append(SCPI_END_OF_FRAME_MARKER);

    return temp.toString();
  }

}
