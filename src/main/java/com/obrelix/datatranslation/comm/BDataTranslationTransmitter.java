package com.obrelix.datatranslation.comm;

import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator;
import com.tridium.ddfIp.tcp.comm.BDdfTcpTransmitter;
import com.obrelix.datatranslation.BDataTranslationDevice;
import com.obrelix.datatranslation.comm.req.BDataTranslationPingRequest;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
{
	// The retry count defaults to 0, so a failed request is not sent again.
	@NiagaraProperty(name="maxRetryCount",type="int",defaultValue="0",override=true,flags=4),
	@NiagaraProperty(name="retransmissionCount",type="long",defaultValue="0",override=true,flags=5,facets=@Facet("BFacets.make(BFacets.MIN,BInteger.make(0))"))
})
public class BDataTranslationTransmitter extends BDdfTcpTransmitter
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "maxRetryCount"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code maxRetryCount} property.
   * @see #getMaxRetryCount
   * @see #setMaxRetryCount
   */
  public static final Property maxRetryCount = newProperty(4, 0, null);
  

//////////////////////////////////////////////////////////////
// Property "retransmissionCount"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code retransmissionCount} property.
   * @see #getRetransmissionCount
   * @see #setRetransmissionCount
   */
  public static final Property retransmissionCount = newProperty(5, 0, BFacets.make(BFacets.MIN, BInteger.make(0)));
  
  //////////////////////////

  public Type getType() { return TYPE; }
  
  /** Generated type ID. */
  public static final Type TYPE = Sys.loadType(BDataTranslationTransmitter.class);

  
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Waits until the communicator and its socket manager are available,
   * then makes sure we are logged in before the request is sent.
   * Ping requests are sent without a login. If the login fails the
   * device is pinged and the request is rejected.
   */
    @Override
    public void forceTransmit( BIDdfRequest devRequest ) throws Exception
    {
      // Polls every 500 ms, with no limit, until the communicator and its socket manager exist.
      while(getDdfCommunicator()  == null || 
            ((BDdfTcpCommunicator)getDdfCommunicator()).getTcpSocketManager() == null)
      {
        try {Thread.sleep(500);} catch (InterruptedException e) {}
        }    
         //do not send on the socket unless we are logged in by one means or another 
      
        if (!((BDataTranslationCommunicator)getParent()).getLoggedIn() && ! (devRequest instanceof BDataTranslationPingRequest) )
            {
                ((BDataTranslationCommunicator)getParent()).sendLogin();
                // The login is checked again after sendLogin so the request is refused when that
                // login did not succeed.
                if (!((BDataTranslationCommunicator)getParent()).getLoggedIn())
                {
                    // Assumes the grandparent is a BDataTranslationDevice; pinging it lets the
                    // device's status reflect the failed login.
                    BDataTranslationDevice device = (BDataTranslationDevice)getParent().getParent();
                    device.ping();
                    throw new Exception("Cannot send request when not logged in");
                }
                       
            }
            // Reached only when logged in, or when the request is a ping.
            super.forceTransmit(devRequest);
        }   
}
