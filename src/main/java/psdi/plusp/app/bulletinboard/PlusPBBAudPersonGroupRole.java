/*
 * Builds the e-mail recipient list for a bulletin-board message aimed at person groups. Each
 * BBGROUP row's persongroup value becomes a typed literal in a comma-separated list. The query
 * selects primary e-mail rows of persons who are responsible parties on those groups' teams.
 * canReceive then filters each address using the first related person. The result is null when
 * there are no group rows.
 */
package psdi.plusp.app.bulletinboard;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.app.bulletinboard.BBAudPersonGroupRole;
import psdi.common.role.MaxRole;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.plusp.common.commlog.PlusPCommUtil;
import psdi.server.MXServer;
import psdi.util.CommonUtil;
import psdi.util.MXException;

public class PlusPBBAudPersonGroupRole extends BBAudPersonGroupRole {

	public String[] evaluateToEmail(MaxRole role, MboRemote bbMSgRemote) throws MXException, RemoteException {
        String[] emailAddresses = null;
        StringBuffer payGrpBuffer = new StringBuffer();
        MboSetRemote bbPayGroupSet = bbMSgRemote.getMboSet("BBGROUP");
        MboRemote bbPayGrpMbo = null;
        int count = 0;
        // The post-increment reads rows 0, 1, 2 and so on until getMbo returns null.
        while ((bbPayGrpMbo = bbPayGroupSet.getMbo(count++)) != null) {
            SqlFormat orgSf = new SqlFormat(bbPayGrpMbo, ":1");
            orgSf.setObject(1, "BBOARDAUDIENCE", "persongroup",
                    bbPayGrpMbo.getString("persongroup"));
            if (payGrpBuffer.length() != 0) {
                payGrpBuffer.append(",");
            }
            payGrpBuffer.append(orgSf.format());
        }
        StringBuffer whereBuffer = new StringBuffer();
        // An empty group list leaves the where clause empty, so no query runs and null is
        // returned.
        if (payGrpBuffer.length() > 0) {
        	whereBuffer.append("personid in (select respparty from persongroupteam where ");
            whereBuffer.append("persongroup in (" + payGrpBuffer.toString() + "))");
        }
        if (whereBuffer.length() > 0) {
        //Add 'isprimary' to where clause.
        	whereBuffer.insert(0, "isprimary=1 and ");
        	MboSetRemote emailSet = MXServer.getMXServer().getMboSet("email",
                    bbMSgRemote.getUserInfo());
            emailSet.setWhere(whereBuffer.toString());
            emailSet.reset();
            MboRemote emailRemote = null;
            count = 0;
            emailRemote = null;
            Vector<String> vectorEmail = new Vector<String>();
            while ((emailRemote = emailSet.getMbo(count++)) != null) {
                if (PlusPCommUtil.canReceive(bbMSgRemote, emailRemote.getMboSet("person").getMbo(0), false)) {
                    vectorEmail.add(emailRemote.getString("emailaddress"));
                }
            }
            // The set is closed after the loop, once all addresses have been read.
            emailSet.close();
            emailAddresses = CommonUtil.vectorToStringArray(vectorEmail);
        }
        return emailAddresses;
    }
}
