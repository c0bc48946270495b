/*
 * Field class that hands its value and the fixed name allpeopleinpersongroup to the basic
 * communication field.
 */
package psdi.plusp.app.persongroup;

import psdi.mbo.MboValue;
import psdi.plusp.common.commlog.PlusPFldBasicCommunication;

public class PlusPFldPersonGroup extends PlusPFldBasicCommunication {

	public PlusPFldPersonGroup (MboValue mbv)
	{
		super (mbv, "allpeopleinpersongroup");
	}
}
