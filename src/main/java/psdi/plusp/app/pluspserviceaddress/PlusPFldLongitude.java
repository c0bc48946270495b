/*
 * Longitude field check that accepts a null value or any value from -180 to 180 inclusive.
 */
package psdi.plusp.app.pluspserviceaddress;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldLongitude extends MAXTableDomain {

	public PlusPFldLongitude(MboValue mbv) {
		super(mbv);
	}
	
	public void validate() throws MXException, RemoteException {
		
		MboValue mv = getMboValue();
		if (mv.isNull())
			return;
		
		float f = mv.getFloat();
		float MAXValue = 180;
		float MINValue = -180;
		// The bounds are inclusive: 180 passes, 180.5 raises the maximum error and -180.5 raises
		// the minimum error.
		if (f > MAXValue)
			throw new MXApplicationException("pluspservprov", "addressLongitudeMax");

		if (f < MINValue)
			throw new MXApplicationException("pluspservprov", "addressLongitudeMin");
	}
	
}
