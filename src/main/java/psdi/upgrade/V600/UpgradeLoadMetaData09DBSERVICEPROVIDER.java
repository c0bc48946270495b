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

	public Integer menuGetLastSubposition(String s, String s1, int i)
		throws Exception
	{
		int j = -1;
		PreparedStatement preparedstatement = null;
		ResultSet resultset = null;
		try
		{
			preparedstatement = getDbConnection().prepareStatement("select max(subposition) from maxmenu where position = (select position from maxmenu where position= ? and menutype= ? and  keyvalue = ?)");
			preparedstatement.setInt(1, i);
			preparedstatement.setString(2, s);
			preparedstatement.setString(3, s1);
			try
			{
				for (resultset = preparedstatement.executeQuery(); resultset.next();)
					j = resultset.getInt(1);

				if (j >= 0)
					return Integer.valueOf(j);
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
		int i = 0x2b7a;
		String s = "PLUSPESC";
		Integer integer = menuGetLastSubposition("MODULE", "LAUNCH", i);
		integer = Integer.valueOf(integer.intValue() + 10);
		if (integer != null)
		{
			doSql("update maxmenu set position=" + i + ", subposition=" + integer + " where menutype='MODULE' and " + " keyvalue = '" + s + "'");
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
