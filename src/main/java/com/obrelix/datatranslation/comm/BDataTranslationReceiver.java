package com.obrelix.datatranslation.comm;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;
import com.tridium.ddfIp.tcp.comm.BDdfTcpReceiver;
import com.obrelix.datatranslation.comm.req.BDataTranslationPointDiscoverRequest;
import com.obrelix.datatranslation.comm.req.BDataTranslationReadRequest;
import com.obrelix.datatranslation.comm.rsp.BDataTranslationPingResponse;
import com.obrelix.datatranslation.util.DTUtil;
import com.obrelix.datatranslation.util.DataTranslationInputStream;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(name="responseTimeout",type="BRelTime",defaultValue="BRelTime.makeSeconds(20)",override=true,facets=@Facet("DdfFacets.combine(DdfFacets.MGR_INCLUDE,\r\n                                      BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.TRUE), \r\n                                      BFacets.make(BFacets.MIN,BRelTime.make(0)))"))
public class BDataTranslationReceiver extends BDdfTcpReceiver
{

  /**
   * Decides whether the frame received so far starts a valid frame.
   * During a data request a frame must start with the '#' data marker;
   * otherwise it must not start with it and must consist of printable ASCII.
   * @return 0 if the start of the frame is valid, 1 otherwise.
   **/
  public int isStartOfFrame( IDdfDataFrame frameSoFar )
   {
       // A frame whose first byte is the block start marker, '#', is treated as a data
       // response.
       boolean firstByteIsDataMarker = frameSoFar.getFrameBytes()[0] == DTUtil.RES_BLOCK_START_RESPONSE;  

       //a data request expects a response starting with the data marker
       if( isDataRequest( getCurrentRequest() ) ) 
       {
                   
           // A data response is rejected unless its very first byte is '#'; nothing after it is
           // checked here.
           if( !firstByteIsDataMarker ) 
                 return 1;
           
         return 0;
       }
       
       
       //any other response must not start with the data marker and must be printable text
       if( firstByteIsDataMarker ) 
           return 1;
           
       
       // Non-data responses are accepted as a start only when every byte but the last two is
       // printable ASCII.
       if( containsValidAscii( frameSoFar ) )
           return 0;
       else 
           return 1;
         
   }


  /**
   * The receiver assumes its direct parent is a BDataTranslationCommunicator whose socket manager
   * is a DataTranslationSocketManager; anything else fails the casts.
   */
  private void notifyMessageReceived()
  {
      DataTranslationSocketManager sm = (DataTranslationSocketManager) ((BDataTranslationCommunicator)getParent()).getTcpSocketManager();
      // Clears the socket manager's record of the last message sent and wakes a writer blocked
      // waiting for this response.
      sm.notifyMessageReceived();
  }
  
   /**
   * Determines whether the frame is complete. Data responses carry their
   * length in the header; all other responses end with a newline.
   * The socket manager is notified once a frame is complete.
   * @return true Frame is complete.
   * false Frame is incomplete.
   **/
   public boolean isCompleteFrame( IDdfDataFrame frameSoFar )
   {

     byte[] data           = frameSoFar.getFrameBytes();
     int    dataLength     = frameSoFar.getFrameSize();
     
     // Fewer than three bytes can never be complete: a data header needs '#', a digit count and at
     // least one length digit.
     if(dataLength < 3)
       return false;
     

     if( isDataRequest( getCurrentRequest() ) ) 
     {
       //a read request requires us to interpret more characters to understand the message length

         //we know that a message header looks like #-1+#bytes-#bytes
         int bytesToReadForDataLengthValue = data[1] - '0';
         
         // Waits until all the length digits have arrived before parsing them.
         if( ( dataLength ) <  bytesToReadForDataLengthValue+2 )
           return false;  

         
         //form a string from the characters that we know we have 
         byte[] stringData   = new byte[bytesToReadForDataLengthValue];
         for(int i=0;i<stringData.length;i++)
                stringData[i] = data[i+2];
        
         // Non-digit characters here make parseInt throw NumberFormatException out of this method.
         int bytesUsedForNumbers = Integer.parseInt( new String( stringData ) );
         
        //header + digits of the data size + data + terminator
                                                                  
        boolean complete =  ( dataLength - (2+bytesToReadForDataLengthValue+bytesUsedForNumbers +1) ) >=0;
        
        // For "#3120", 2 + 3 + 120 + 1 = 126 bytes are needed: header, length digits, payload and
        // terminator.
        if (complete) this.notifyMessageReceived();
        
        return complete;

     }

     //responses are delimited by a newline
     boolean complete =   ( data[dataLength-1] == '\n' );  //only need time to compare last char 
     
     // Waiters are notified on every call that finds the frame complete, so this may fire more
     // than once for the same frame.
     if (complete) this.notifyMessageReceived();
     
     return complete;
   }

   /**
   * Returns true if the frame is correct, else false is returned.
   * Data responses must parse as values; ping and point discover responses
   * are checked by their request; anything else must be printable ASCII.
   *
   * @return boolean Value representing if the given frameSoFar is correct.
   **/
   public boolean checkFrame( IDdfDataFrame frameSoFar )
   {
    
    // The outstanding request decides which rule is used to validate the frame.
    BIDdfRequest currentReq = getCurrentRequest();
    
    if( isDataRequest( currentReq ) ) 
      {
        try 
        { 
          DataTranslationInputStream intInputStream = new DataTranslationInputStream( frameSoFar.getFrameBytes() );
          // A data frame is valid only if its values parse; any exception marks the frame invalid.
          DTUtil.ParseValuesReturned( intInputStream );
          return true;
        }
        catch( Exception e )
        {
          if (DTUtil.dataFrameLog.isLoggable(0))
          {
            DTUtil.dataFrameLog.trace("Check frame error with stacktrace: ");
            e.printStackTrace();
          }
          return false;
        }
      }
    
     
      if (currentReq instanceof BDataTranslationPingResponse)
      {
              return  ((BDataTranslationPingResponse) currentReq).isValidResponse( frameSoFar );
      }
      if(currentReq instanceof BDataTranslationPointDiscoverRequest)
      {
        return ((BDataTranslationPointDiscoverRequest) currentReq).isValidResponse( frameSoFar );
      }
        
        
      
      // Requests without a request-specific check fall back to the printable ASCII test.
      return containsValidAscii(frameSoFar);
   }

  private boolean containsValidAscii(IDdfDataFrame frameSoFar)
  {
    byte[] bytes =frameSoFar.getFrameBytes();
    // Frames starting with '#' skip the scan and count as valid; the last two bytes are excluded,
    // leaving room for a line terminator.
    if( bytes[0] != DTUtil.RES_BLOCK_START_RESPONSE)  
    for(int i=0;i<frameSoFar.getFrameSize()-2;i++)
      if( ( bytes[i] < 32 || bytes[i] > 126 ) ) return false;
    return  true;
  }

  /**
   * Return true if the request is a data (read) request.
   * @return boolean value determining if request is a Data request
   **/
   private boolean isDataRequest( BIDdfRequest lastRequest )
   {
    // A null request, meaning none is outstanding, is never a data request.
    if (lastRequest == null) return false; 
      if (lastRequest instanceof BDataTranslationReadRequest) return true;
      return false;
   }


  private BIDdfRequest getCurrentRequest()
  {
    BDdfSingleTransactionMgr transMgr = getSingleTransactionMgr();
    // Returns null when there is no single-transaction manager, so the callers then use the
    // non-data rules.
    return transMgr == null ?
    null :  transMgr.getOutstandingRequest();
  }

 private BDdfSingleTransactionMgr getSingleTransactionMgr()
  {
    BDataTranslationCommunicator comm = getCommunicator();
    if( comm == null )  return null;
    
    return ( comm.getTransactionManager() instanceof BDdfSingleTransactionMgr ) ?
             (BDdfSingleTransactionMgr) comm.getTransactionManager() :
              null;   
  }

  private BDataTranslationCommunicator getCommunicator() 
  {  
    
    BDataTranslationCommunicator comm = null;
    
    // Walks up the component tree and returns the nearest BDataTranslationCommunicator ancestor,
    // or null if none exists.
    for( BComplex parent = getParent(); parent != null; parent = parent.getParent() )
      if( parent instanceof BDataTranslationCommunicator )
      {
        comm = (BDataTranslationCommunicator)parent;
        break;
      }

    return comm; 
  }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "responseTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code responseTimeout} property.
   * @see #getResponseTimeout
   * @see #setResponseTimeout
   */
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(20), DdfFacets.combine(DdfFacets.MGR_INCLUDE, BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.make(BFacets.MIN, BRelTime.make(0))));
  
  
   //////////////////////////

    public Type getType() { return TYPE; }
  
  /** Generated type ID. */
  public static final Type TYPE = Sys.loadType(BDataTranslationReceiver.class);

  
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
