/*
 * Skill-level lookup over CRAFTSKILL. The constructor matches on orgid, craft and skilllevel and
 * copies all three back on selection. getList then reshapes the relationship and the list on every
 * call, depending on whether the record has a craft.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldSkillLevel extends MAXTableDomain
{

    public PlusPFldSkillLevel(MboValue mbovalue)
        throws MXException, RemoteException
    {
        super(mbovalue);
        setRelationship("CRAFTSKILL", "orgid = :orgid and craft=:craft and skilllevel=:skilllevel ");
        String sourceKeys[] = {
            "orgid", "craft", "skilllevel"
        };
        String targetKeys[] = {
            "orgid", "craft", "skilllevel"
        };
        setLookupKeyMapInOrder(targetKeys, sourceKeys);
    }

    public MboSetRemote getList()
        throws MXException, RemoteException
    {
        MboRemote mboremote = getMboValue().getMbo();
        String craft = mboremote.getString("craft");
        // With a craft, both the list and the relationship are limited to that craft in the
        // organization; quotes in the craft are doubled to keep the literal valid.
        if(craft != null && craft.trim().length() > 0)
        {
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("orgid = :orgid and ");
            stringbuffer.append("craft = '");
            stringbuffer.append(craft.replace("'", "''"));
            stringbuffer.append("'");
            setListCriteria(stringbuffer.toString());
            setRelationship("CRAFTSKILL", stringbuffer.toString());
        } else
        {
            // Without a craft, any craft's skill level can be picked, and the key map copies both
            // skilllevel and craft back, so picking a row also fills in the craft.
            String keys[] = {
                "skilllevel", "craft"
            };
            setLookupKeyMapInOrder(keys, keys);
            setListCriteria("orgid = :orgid ");
            setRelationship("CRAFTSKILL", "orgid = :orgid ");
        }
        return super.getList();
    }
}
