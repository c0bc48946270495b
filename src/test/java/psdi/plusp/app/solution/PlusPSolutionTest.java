/*
 * Saves a solution tied to one active customer, duplicates it, and counts PLUSPCUSTASSOC rows per
 * solution through a separate set. The test checks that the copy gets its own association.
 * Deleting the copy's only customer must ask a yes/no/cancel question. Deleting the copy must
 * remove its association and leave the original's in place.
 */
package psdi.plusp.app.solution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXApplicationYesNoCancelException;

/** A solution's customer associations are duplicated and deleted with it; removing its last customer asks first. */
public class PlusPSolutionTest
{
    /**
     * Counts associations with a fresh query on ownertable SOLUTION and the solution's id, so it
     * sees what the database holds rather than the solution's in-memory relationship.
     */
    static int associations(MboRemote solution) throws Exception
    {
        MboSetRemote assoc = PlusPCustomerTest.set("PLUSPCUSTASSOC");
        assoc.setWhere("ownertable = 'SOLUTION' and ownerid = " + solution.getLong("solutionid"));
        return assoc.count();
    }

    @Test
    public void associationsDuplicatedAndDeletedWithIt() throws Exception
    {
        PlusPCustomerTest.customer("CSOL1", "ACTIVE", null);
        MboSetRemote solutions = PlusPCustomerTest.set("SOLUTION");
        MboRemote solution = solutions.add();
        solution.setValue("solution", "SOLC1");
        solution.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "CSOL1");
        solutions.save();

        // The copy is saved by the same solutions set, which the association count for the copy
        // then confirms.
        MboRemote copy = solution.duplicate();
        copy.setValue("solution", "SOLC2");
        solutions.save();
        assertEquals(1, associations(solution));
        assertEquals(1, associations(copy));

        try
        {
            // Removing the only customer and saving must stop with a question rather than save.
            copy.getMboSet("PLUSPCUSTASSOC").getMbo(0).delete();
            solutions.save();
            fail("the last customer removed without asking");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("pluspsolut#removeListLastCustomer", q.getErrorGroup() + "#" + q.getErrorKey());
        }

        // Deleting the solution takes its association with it, while the original's single
        // association remains.
        copy.delete();
        solutions.save();
        assertEquals(0, associations(copy));
        assertEquals(1, associations(solution));
    }
}
