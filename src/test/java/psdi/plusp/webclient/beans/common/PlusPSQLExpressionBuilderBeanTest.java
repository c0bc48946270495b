/*
 * Tests the SQL expression dialog of the PLUSPRTASK app: OK with a malformed where clause raises
 * invalidwhereclause, and OK with a valid clause closes the dialog.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/** The SQL expression builder refuses an invalid expression on OK and closes on a valid one. */
public class PlusPSQLExpressionBuilderBeanTest
{
    @Test
    public void okValidatesTheExpression() throws Exception
    {
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        // The new row gives the dialog a record to build its expression for.
        session.loadApp("PLUSPRTASK").getMboSet().add();
        session.loadDialog("sqlexpression");
        PlusPSQLExpressionBuilderBean dialog = (PlusPSQLExpressionBuilderBean) session.getCurrentDialog();
        // The doubled equals sign makes the clause malformed.
        dialog.getMbo().setValue("usersql", "taskname = = 'X'");
        try
        {
            dialog.execute();
            fail("an invalid expression is refused");
        }
        catch (MXException e)
        {
            assertEquals("invalidwhereclause", e.getErrorKey());
        }
        dialog.getMbo().setValue("usersql", "taskname = 'X'");
        dialog.execute();
        // The valid clause lets execute close the dialog, so no dialog is current afterwards.
        assertNull(session.getCurrentDialog());
    }
}
