/*
 * Moves the MODULE menu entry keyed PLUSPESC to a fixed menu position, after the last subposition
 * used at the position of the MODULE entry keyed LAUNCH, then sets the DBSERVICEPROVIDER row in
 * maxvars. process runs the menu move first and commits after each step.
 */
package psdi.upgrade.V600;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.configure.UpgTemplate;

public class UpgradeLoadMetaData09DBSERVICEPROVIDER extends UpgTemplate
	implements UpgConstants
{

	public UpgradeLoadMetaData09DBSERVICEPROVIDER(CommonShell commoninit)
		throws Exception
	{
		super(commoninit);
	}

	/**
	 * Returns the highest subposition among maxmenu rows sharing the position of the row that
	 * matches all three arguments; getInt reads a SQL NULL maximum as 0, so only a negative
	 * maximum yields null.
	 */
	public Integer menuGetLastSubposition(String menuType, String keyValue, int position)
		throws Exception
	{
		int subposition = -1;
		PreparedStatement preparedstatement = null;
		ResultSet resultset = null;
		try
		{
			preparedstatement = getDbConnection().prepareStatement("select max(subposition) from maxmenu where position = (select position from maxmenu where position= ? and menutype= ? and  keyvalue = ?)");
			preparedstatement.setInt(1, position);
			preparedstatement.setString(2, menuType);
			preparedstatement.setString(3, keyValue);
			try
			{
				for (resultset = preparedstatement.executeQuery(); resultset.next();)
					subposition = resultset.getInt(1);

				if (subposition >= 0)
					return Integer.valueOf(subposition);
			}
			finally
			{
				if (resultset != null)
					resultset.close();
			}
		}
		finally
		{
			if (preparedstatement != null)
				preparedstatement.close();
		}
		return null;
	}

	private void updatePlusPMenuPostion()
		throws Exception
	{
		int position = 0x2b7a;
		String keyValue = "PLUSPESC";
		Integer subposition = menuGetLastSubposition("MODULE", "LAUNCH", position);
		// The entry lands ten past that maximum, e.g. a last subposition of 40 gives 50.
		subposition = Integer.valueOf(subposition.intValue() + 10);
		if (subposition != null)
		{
			doSql("update maxmenu set position=" + position + ", subposition=" + subposition + " where menutype='MODULE' and " + " keyvalue = '" + keyValue + "'");
			doSql("commit");
		}
	}

	public boolean process()
		throws Exception
	{
		updatePlusPMenuPostion();
		doSql("update maxvars set varvalue = 'V7110-232' where varname = 'DBSERVICEPROVIDER'");
		doSql("commit");
		return true;
	}
}
