/*
 * Exercises how customer association rows, appended under an owner's PLUSPCUSTASSOC relationship,
 * drive the owner's customer fields on assets, bulletin boards and configuration items. The asset
 * helper reuses a stored asset or adds one, and associate appends a row to the owner's set, so
 * each test builds its associations before saving the owner's set. The tests cover how the primary
 * is chosen, the refusal to delete or clear the primary, the customer value list and the
 * has-customer query. They also cover copying on duplicate and move, delete and undelete of the
 * rows, and a change made from the customer side.
 */
package psdi.plusp.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** Customers associated with assets through PLUSPCUSTASSOC. */
public class PlusPCustAssocTest
{
    /**
     * Looks the asset up by number first; getMbo(0) is null when none is stored, and only then is
     * a new one added with its number and site. In that case the returned row is unsaved, so
     * callers save through getThisMboSet().
     */
    static MboRemote asset(String assetnum) throws Exception
    {
        MboSetRemote assets = PlusPCustomerTest.set("ASSET");
        assets.setWhere("assetnum = '" + assetnum + "'");
        MboRemote asset = assets.getMbo(0);
        if (asset == null)
        {
            asset = assets.add();
            asset.setValue("assetnum", assetnum);
            asset.setValue("siteid", "BEDFORD");
        }
        return asset;
    }

    static MboRemote associate(MboRemote owner, String customer) throws Exception
    {
        // addAtEnd appends after any existing rows, so the first customer associated sits at index
        // 0.
        MboRemote assoc = owner.getMboSet("PLUSPCUSTASSOC").addAtEnd();
        assoc.setValue("customer", customer);
        return assoc;
    }

    @Test
    public void onePrimaryCopiedToTheOwner() throws Exception
    {
        PlusPCustomerTest.customer("CA1", "ACTIVE", null);
        PlusPCustomerTest.customer("CA2", "ACTIVE", null);
        MboRemote asset = asset("AS1");
        MboRemote first = associate(asset, "CA1");
        MboRemote second = associate(asset, "CA2");
        // The first association becomes primary and later ones do not. On save, the primary
        // customer is copied to the asset's pluspcustomer, plusphascustomer turns true and the
        // field becomes read-only.
        assertTrue(first.getBoolean("isprimary"));
        assertFalse(second.getBoolean("isprimary"));
        asset.getThisMboSet().save();
        assertEquals("CA1", asset("AS1").getString("pluspcustomer"));
        assertTrue(asset("AS1").getBoolean("plusphascustomer"));
        assertTrue(asset("AS1").getMboValueData("pluspcustomer").isReadOnly());

        asset = asset("AS1");
        MboSetRemote assocs = asset.getMboSet("PLUSPCUSTASSOC");
        // After the asset is read again the test does not rely on row order; it picks the primary
        // by its flag and takes the other index as the second row.
        MboRemote primary = assocs.getMbo(0).getBoolean("isprimary") ? assocs.getMbo(0) : assocs.getMbo(1);
        MboRemote other = primary == assocs.getMbo(0) ? assocs.getMbo(1) : assocs.getMbo(0);
        try
        {
            primary.delete();
            fail("the primary customer is deleted while another is associated");
        }
        catch (MXException e)
        {
            assertEquals("responsibleCustomerDel", e.getErrorKey());
        }
        // Clearing the only primary flag is refused and the flag is still true afterwards, so the
        // owner never ends up without a primary.
        try
        {
            primary.setValue("isprimary", false);
            fail("the only primary is cleared");
        }
        catch (MXException e)
        {
            assertEquals("someCustomerHasToBeResp", e.getErrorKey());
            assertTrue(primary.getBoolean("isprimary"));
        }
        // Setting the other row primary clears the old one, and after save the owner's field
        // follows to CA2.
        other.setValue("isprimary", true);
        assertFalse(primary.getBoolean("isprimary"));
        asset.getThisMboSet().save();
        assertEquals("CA2", asset("AS1").getString("pluspcustomer"));
    }

    @Test
    public void customerListSkipsThoseAlreadyUsed() throws Exception
    {
        PlusPCustomerTest.customer("CL1", "ACTIVE", null);
        PlusPCustomerTest.customer("CL2", "ACTIVE", null);
        MboRemote asset = asset("AS2");
        associate(asset, "CL1");
        // A second, still empty row asks for its customer value list. CL1, already on this asset,
        // must be left out, while the unused active CL2 must be offered.
        MboRemote next = asset.getMboSet("PLUSPCUSTASSOC").addAtEnd();
        MboSetRemote list = next.getList("customer");
        boolean cl1 = false, cl2 = false;
        // Walks the list until getMbo returns null, OR-ing each match into its flag.
        for (int i = 0; list.getMbo(i) != null; i++)
        {
            cl1 |= list.getMbo(i).getString("customer").equals("CL1");
            cl2 |= list.getMbo(i).getString("customer").equals("CL2");
        }
        assertFalse(cl1);
        assertTrue(cl2);
        try
        {
            // An unknown customer is refused, and the field stays null instead of holding the bad
            // value.
            next.setValue("customer", "NOSUCH");
            fail("an unknown customer is associated");
        }
        catch (MXException e)
        {
            assertTrue(next.isNull("customer"));
        }
    }

    @Test
    public void primaryCustomerFieldReplacesThePrimaryRow() throws Exception
    {
        PlusPCustomerTest.customer("CP1", "ACTIVE", null);
        PlusPCustomerTest.customer("CP2", "ACTIVE", null);
        MboRemote asset = asset("AS3");
        // Setting the owner's field directly creates the primary association. Changing it again
        // replaces that row, so exactly one row remains, holding CP2 and flagged primary.
        asset.setValue("pluspcustomer", "CP1");
        asset.getThisMboSet().save();
        asset = asset("AS3");
        asset.setValue("pluspcustomer", "CP2");
        asset.getThisMboSet().save();
        MboSetRemote assocs = asset("AS3").getMboSet("PLUSPCUSTASSOC");
        assertEquals(1, assocs.count());
        assertEquals("CP2", assocs.getMbo(0).getString("customer"));
        assertTrue(assocs.getMbo(0).getBoolean("isprimary"));
    }

    @Test
    public void hasCustomerQueryAndAssetCopies() throws Exception
    {
        PlusPCustomerTest.customer("CQ1", "ACTIVE", null);
        MboRemote with = asset("AS4");
        associate(with, "CQ1");
        with.setValue("pluspcustchacct", "6000");
        with.getThisMboSet().save();
        asset("AS5").getThisMboSet().save();

        MboSetRemote assets = PlusPCustomerTest.set("ASSET");
        // The test expects this "Y" query on assetuid to keep only assets with an associated
        // customer: AS4 with CQ1 appears, and AS5, saved without one, does not. The trailing space
        // in each match keeps AS4 from matching a longer number such as AS40.
        PlusPCustomerUtil.setQbe("Y", assets, "assetuid");
        StringBuilder found = new StringBuilder();
        for (int i = 0; assets.getMbo(i) != null; i++)
            found.append(assets.getMbo(i).getString("assetnum")).append(' ');
        assertTrue(found.toString(), found.indexOf("AS4 ") >= 0);
        assertFalse(found.toString(), found.indexOf("AS5 ") >= 0);

        MboRemote source = asset("AS4");
        // duplicate carries the association over, so the copy has the single CQ1 row.
        MboRemote copy = source.duplicate();
        assertEquals(1, copy.getMboSet("PLUSPCUSTASSOC").count());
        assertEquals("CQ1", copy.getMboSet("PLUSPCUSTASSOC").getMbo(0).getString("customer"));

        // The cast relies on the asset set returning the add-on asset class. The moved asset keeps
        // both the customer charge account 6000 and the CQ1 association.
        MboRemote moved = ((psdi.plusp.app.asset.PlusPAsset) asset("AS4")).createAssetToBeMoved();
        assertEquals("6000", moved.getString("pluspcustchacct"));
        assertEquals("CQ1", moved.getMboSet("PLUSPCUSTASSOC").getMbo(0).getString("customer"));

        MboRemote gone = asset("AS4");
        // Deleting the owner marks its association for deletion, and undelete clears the mark;
        // nothing is saved, so both states are in memory only.
        gone.delete();
        assertTrue(gone.getMboSet("PLUSPCUSTASSOC").getMbo(0).toBeDeleted());
        gone.undelete();
        assertFalse(gone.getMboSet("PLUSPCUSTASSOC").getMbo(0).toBeDeleted());
    }

    @Test
    public void boardShowsItsCustomerOrMultipleAndACIKeepsItsAssociations() throws Exception
    {
        PlusPCustomerTest.customer("CI1C", "ACTIVE", null);
        PlusPCustomerTest.customer("CI2C", "ACTIVE", null);
        MboSetRemote boards = PlusPCustomerTest.set("BULLETINBOARD");
        MboRemote board = boards.add();
        board.setValue("bulletinboardid", "BBMC");
        associate(board, "CI1C");
        boards.save();
        // With one association saved, the board shows that customer. After a second association is
        // saved and the set is reset, it shows MULTIPLE and the field is read-only.
        boards.setWhere("bulletinboardid = 'BBMC'");
        assertEquals("CI1C", boards.getMbo(0).getString("pluspcustomer"));
        associate(boards.getMbo(0), "CI2C");
        boards.save();
        // reset drops the cached rows, so the board is read again and the recomputed pluspcustomer
        // is seen.
        boards.reset();
        assertEquals("MULTIPLE", boards.getMbo(0).getString("pluspcustomer"));
        assertTrue(boards.getMbo(0).getMboValueData("pluspcustomer").isReadOnly());

        MboSetRemote cis = PlusPCustomerTest.set("CI");
        MboRemote ci = cis.add();
        ci.setValue("cinum", "CIA");
        associate(ci, "CI1C");
        associate(ci, "CI2C");
        cis.save();
        cis.setWhere("cinum = 'CIA'");
        ci = cis.getMbo(0);
        // Unlike the board, a configuration item with two associations shows CI1C, the first one
        // associated, rather than MULTIPLE.
        assertEquals("CI1C", ci.getString("pluspcustomer"));

        // The duplicate copies both associations. The delete mark is checked on row 0 and the
        // undelete on row 1.
        MboRemote copy = ci.duplicate();
        assertEquals(2, copy.getMboSet("PLUSPCUSTASSOC").count());
        ci.delete();
        assertTrue(ci.getMboSet("PLUSPCUSTASSOC").getMbo(0).toBeDeleted());
        ci.undelete();
        assertFalse(ci.getMboSet("PLUSPCUSTASSOC").getMbo(1).toBeDeleted());
    }

    @Test
    public void primaryChangedUnderAnotherRecordReachesItsOwner() throws Exception
    {
        PlusPCustomerTest.customer("CW1", "ACTIVE", null);
        PlusPCustomerTest.customer("CW2", "ACTIVE", null);
        MboRemote asset = asset("ASW");
        associate(asset, "CW1");
        asset.getThisMboSet().save();
        MboRemote customer = PlusPCustomerTest.read("CW1");
        // The association is reached from the customer through a relationship filtered to asset
        // rows. Changing its customer and saving only the customer's set must still move the
        // asset's pluspcustomer to CW2.
        customer.getMboSet("$assets", "PLUSPCUSTASSOC", "customer = :customer and ownertable = 'ASSET'").getMbo(0)
                .setValue("customer", "CW2");
        customer.getThisMboSet().save();
        assertEquals("CW2", asset("ASW").getString("pluspcustomer"));
    }
}
