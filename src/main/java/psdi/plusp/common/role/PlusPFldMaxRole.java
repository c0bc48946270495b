/*
 * Passes its field value and the fixed string "person" to the communication superclass
 * constructor.
 */
package psdi.plusp.common.role;

import psdi.mbo.MboValue;
import psdi.plusp.common.commlog.PlusPFldBasicCommunication;

public class PlusPFldMaxRole
    extends PlusPFldBasicCommunication
{

    public PlusPFldMaxRole(MboValue mbv)
    {
        super(mbv,"person");
    }
}
