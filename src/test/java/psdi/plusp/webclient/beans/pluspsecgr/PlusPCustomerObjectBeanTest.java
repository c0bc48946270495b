/*
 * Tests customer access for a security group from start to end. With no customer objects, setting
 * pluspauthallcust on a group is refused. The CREATCON action then generates the customer objects
 * and their conditions. After that, access is granted, and saving the app leaves the group with
 * restrictions. The setup clears all generated rows, so this test also rebuilds the state other
 * tests depend on.
 */
package psdi.plusp.webclient.beans.pluspsecgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Statement;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/** Customer access needs customer objects; the customer objects app generates them and their conditions and keeps group restrictions on save. */
public class PlusPCustomerObjectBeanTest
{
    /**
     * Reads CBG1 through a new set on every call, so each caller sees the saved state rather than
     * a cached Mbo. It returns null if the group does not exist.
     */
    static MboRemote group() throws Exception
    {
        MboSetRemote groups = PlusPCustomerTest.set("MAXGROUP");
        groups.setWhere("groupname = 'CBG1'");
        return groups.getMbo(0);
    }

    @Test
    public void generateThenGrantAccessThenSave() throws Exception
    {
        // start from no customer objects: what other tests generated is generated again below
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            // Restrictions and conditions are removed before the customer objects they point to.
            s.executeUpdate("delete from securityrestrict where pluspcustrestr = 1");
            s.executeUpdate("delete from condition where pluspcustobject is not null");
            s.executeUpdate("delete from pluspcustobject");
            s.executeUpdate("insert into maxgroup (maxgroupid, groupname) values (-91, 'CBG1')");
        }
        try
        {
            // The refusal is expected right at setValue, before any save.
            group().setValue("pluspauthallcust", true);
            fail("no customer objects yet");
        }
        catch (MXException e)
        {
            // Both the group and the key are checked, joined with '#' so one comparison covers
            // them.
            assertEquals("pluspsecgrp#pluspnoconditionscreated", e.getErrorGroup() + "#" + e.getErrorKey());
        }

        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPCustomerObjectBean app = (PlusPCustomerObjectBean) session.loadApp("PLUSPCUSOB");
        app.CREATCON();
        assertTrue(session.getMessages().contains("pluspcusob#conditionsGenerated"));
        MboSetRemote objects = PlusPCustomerTest.set("PLUSPCUSTOBJECT");
        objects.setWhere("objectname = 'ASSET'");
        // ASSET is expected to get exactly 10 generated conditions.
        assertEquals(10, objects.getMbo(0).getMboSet("CONDITION").count());

        MboRemote g = group();
        g.setValue("pluspauthallcust", true);
        // The group is saved before the app's save, so the app finds customer access already
        // granted when it keeps the restrictions.
        g.getThisMboSet().save();
        app.SAVE();
        assertTrue(group().getMboSet("SECURITYRESTRICT").count() > 0);
    }
}
