package psdi.plusp.app.pluspserviceagree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;

/** A condition's fields are those of the plan's object; its values are the target column's domain. */
public class PlusPConditionValuesTest
{
    @Test
    public void valuesComeFromTheTargetColumnsDomain() throws Exception
    {
        MboSetRemote fields = PlusPFinderTest.set("PLUSPAPPLFLD");
        MboRemote field = fields.add();
        field.setValue("object", "WORKORDER");
        field.setValue("descriptivename", "Work order status");
        field.setValue("targetcolumn_1", "STATUS");
        fields.save();

        MboSetRemote plans = PlusPFinderTest.set("PLUSPRESPPLAN");
        MboRemote plan = plans.add();
        plan.setValue("sanum", "RP96");
        plan.setValue("objectname", "WORKORDER");
        MboRemote condition = plan.getMboSet("PLUSPAPPLCOND").add();
        assertEquals(1, condition.getList("descriptivename").count());
        condition.setValue("descriptivename", "Work order status");
        MboSetRemote values = condition.getList("value");
        values.setOrderBy("value");
        assertEquals("APPR", values.getMbo(0).getString("value"));
        assertEquals(3, values.count());
    }
}
