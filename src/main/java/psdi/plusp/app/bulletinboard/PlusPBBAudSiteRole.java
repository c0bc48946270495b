/*
 * Builds the e-mail recipient list for a bulletin-board message aimed at sites. Each BBSITE row
 * becomes an "(orgid=... and siteid=...)" pair, and the pairs are joined by "or". The query
 * selects primary e-mail rows of persons whose users belong to groups authorized for any of those
 * sites, or to groups authorized for all sites. canReceive then filters each address using the
 * first related person. The result is null when the message lists no sites.
 */
package psdi.plusp.app.bulletinboard;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.app.bulletinboard.BBAudSiteRole;
import psdi.common.role.MaxRole;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.plusp.common.commlog.PlusPCommUtil;
import psdi.server.MXServer;
import psdi.util.CommonUtil;
import psdi.util.MXException;

public class PlusPBBAudSiteRole extends BBAudSiteRole {

    public String[] evaluateToEmail(MaxRole role, MboRemote bbMSgRemote)
            throws MXException, RemoteException {
        String[] emailAddresses = null;
        StringBuffer siteBuffer = new StringBuffer();
        MboSetRemote bbOrgSet = bbMSgRemote.getMboSet("BBSITE");
        MboRemote bbOrg = null;
        int count = 0;
        // The post-increment reads rows 0, 1, 2 and so on until getMbo returns null.
        while ((bbOrg = bbOrgSet.getMbo(count++)) != null) {
            // Both values are typed as BBOARDAUDIENCE columns. Two sites yield "(orgid=A and
            // siteid=S1) or (orgid=B and siteid=S2)" with the values as SQL literals.
            SqlFormat siteSf = new SqlFormat(bbOrg,
                    "(orgid=:1 and siteid=:2)");
            siteSf.setObject(1, "BBOARDAUDIENCE", "msgorgid",
                    bbOrg.getString("msgorgid"));
            siteSf.setObject(2, "BBOARDAUDIENCE", "msgsiteid",
                    bbOrg.getString("msgsiteid"));
            if (siteBuffer.length() > 0) {
                siteBuffer.append(" or ");
            }
            siteBuffer.append(siteSf.format());
        }
        StringBuffer whereBuffer = new StringBuffer();
        // No sites means an empty where clause, no query, and a null result.
        if (siteBuffer.length() > 0) {       	
        	StringBuilder siteWhere = new StringBuilder();
        	siteWhere.append("personid in (select personid from maxuser where userid ");
        	siteWhere.append("in (select userid from groupuser where groupname in ");
        	// groups authorized for all sites are included as well
        	siteWhere.append("(select distinct groupname from siteauth ");
        	// The site pairs are wrapped in one more bracket so that their "or"s stay inside the
        	// siteauth condition.
        	siteWhere.append("where (");
        	siteWhere.append(siteBuffer.toString());
        	siteWhere.append(")) or groupname in (select groupname from maxgroup where AUTHALLSITES=1)))");
        	siteWhere.append(" and isprimary=1");
        	whereBuffer.append(siteWhere.toString());
        }
        if (whereBuffer.length() > 0) {
        	MboSetRemote emailSet = MXServer.getMXServer().getMboSet("email",
                    bbMSgRemote.getUserInfo());
            emailSet.setWhere(whereBuffer.toString());
            emailSet.reset();
            MboRemote emailRemote = null;
            count = 0;
            emailRemote = null;
            Vector<String> vectorEmail = new Vector<String>();
            // Only the first person row per e-mail row is tested for whether it may receive the
            // message.
            while ((emailRemote = emailSet.getMbo(count++)) != null) {
                if (PlusPCommUtil.canReceive(bbMSgRemote,
                        emailRemote.getMboSet("person").getMbo(0),
                        false)) {
                    vectorEmail.add(emailRemote.getString("emailaddress"));
                }
            }
            emailSet.close();
            emailAddresses = CommonUtil.vectorToStringArray(vectorEmail);
        }
        return emailAddresses;
    }
}
