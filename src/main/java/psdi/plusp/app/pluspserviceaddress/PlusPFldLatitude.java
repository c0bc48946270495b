/*
 * Latitude field check that accepts a null value or any value from -90 to 90 inclusive.
 */
package psdi.plusp.app.pluspserviceaddress;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldLatitude extends MAXTableDomain {

	public PlusPFldLatitude(MboValue mbv) {
		super(mbv);
	}
	
	public void validate() throws MXException, RemoteException {
		
		MboValue mv = getMboValue();
		if (mv.isNull())
			return;
		
		float f = mv.getFloat();
		float MAXValue = 90;
		float MINValue = -90;
		// The bounds are inclusive: 90 passes, 90.5 raises the maximum error and -90.5 raises the
		// minimum error.
		if (f > MAXValue)
			throw new MXApplicationException("pluspservprov", "addressLatitudeMax");

		if (f < MINValue)
			throw new MXApplicationException("pluspservprov", "addressLatitudeMin");
	}
	
}
