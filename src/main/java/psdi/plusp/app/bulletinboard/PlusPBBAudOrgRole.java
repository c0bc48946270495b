/*
 * Builds the e-mail recipient list for a bulletin-board message aimed at organizations. Each BBORG
 * row's msgorgid is formatted as a typed literal, and the literals are joined by commas. The query
 * selects primary e-mail rows of persons whose users belong to groups with site authorization in
 * those organizations, or to groups authorized for all sites. Addresses are kept only where
 * PlusPCommUtil.canReceive accepts the first related person. The result is null when the message
 * has no organization rows.
 */
package psdi.plusp.app.bulletinboard;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.app.bulletinboard.BBAudOrgRole;
import psdi.common.role.MaxRole;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.plusp.common.commlog.PlusPCommUtil;
import psdi.server.MXServer;
import psdi.util.CommonUtil;
import psdi.util.MXException;

public class PlusPBBAudOrgRole extends BBAudOrgRole {

    public String[] evaluateToEmail(MaxRole role, MboRemote bbMSgRemote)
            throws MXException, RemoteException {
        String[] emailAddresses = null;
        StringBuffer orgBuffer = new StringBuffer();
        MboSetRemote bbOrgSet = bbMSgRemote.getMboSet("BBORG");
        MboSetRemote emailSet = null;
        MboRemote bbOrg = null;
        int bbOrgCount = 0;
        // The post-increment walks rows 0, 1, 2 and so on until getMbo returns null past the last
        // row.
        while ((bbOrg = bbOrgSet.getMbo(bbOrgCount++)) != null) {
            // Typed as BBOARDAUDIENCE.MSGORGID, so each value is rendered as a SQL literal; two
            // rows give two literals separated by a comma.
            SqlFormat orgSf = new SqlFormat(bbOrg, ":1");
            orgSf.setObject(1, "BBOARDAUDIENCE", "MSGORGID",
                    bbOrg.getString("msgorgid"));
            if (orgBuffer.length() > 0) {
                orgBuffer.append(",");
            }
            orgBuffer.append(orgSf.format());
        }
        StringBuffer whereBuffer = new StringBuffer();
        // With no organizations the where clause stays empty, no query runs, and null is returned
        // rather than an empty array.
        if (orgBuffer.length() > 0) {
        	StringBuilder siteWhere = new StringBuilder();
        	siteWhere.append("personid in (select personid from maxuser where userid ");
        	siteWhere.append("in (select userid from groupuser where groupname in ");
        	// groups authorized for all sites are included as well
        	siteWhere.append("(select distinct groupname from siteauth ");
        	siteWhere.append("where orgid in (");
        	siteWhere.append(orgBuffer.toString());
        	siteWhere.append(")) or groupname in (select groupname from maxgroup where AUTHALLSITES=1)))");
        	siteWhere.append(" and isprimary=1");
        	whereBuffer.append(siteWhere.toString());
        }
        if (whereBuffer.length() > 0) {
            // A separate email set is opened under the message's user info, and the finally block
            // closes it even if a step fails.
            emailSet = MXServer.getMXServer().getMboSet("email",
                    bbMSgRemote.getUserInfo());
            try {
            emailSet.setWhere(whereBuffer.toString());
            emailSet.reset();
            MboRemote emailRemote = null;
            int count = 0;
            emailRemote = null;
            Vector<String> vectorEmail = new Vector<String>();
            // Only the first person row of each e-mail row is checked for whether it may receive
            // the message.
            while ((emailRemote = emailSet.getMbo(count++)) != null) {
                if (PlusPCommUtil.canReceive(bbMSgRemote,
                        emailRemote.getMboSet("person").getMbo(0),
                        false)) {
                    vectorEmail.add(emailRemote.getString("emailaddress"));
                }
            }
            emailAddresses = CommonUtil.vectorToStringArray(vectorEmail);
            } finally {
                emailSet.close();
            }
        }
        return emailAddresses;
    }
}
