/*
 * Classification search bean that treats plusphascustomers as a derived filter field. getQbe
 * rebuilds the field's displayed value from the set's complete where clause. defaultExec writes
 * that value back before searching, and the clear and restore actions reset it to empty.
 */
package psdi.plusp.webclient.beans.pluspitem;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.webclient.beans.common.ClassificationBean;

public class PlusPSearchItemBean extends ClassificationBean

{
	public PlusPSearchItemBean()
	{
		super();
	}

	@Override
	public synchronized String getQbe(String qbe)
	{
		String Qbe_text;
		// The field name is matched without regard to case, but the where-clause checks below are
		// case-sensitive.
		if ("PLUSPHASCUSTOMERS".equalsIgnoreCase(qbe))
		{
			try
			{
				String strCompleteWhere = getMboSet().getCompleteWhere();
				// No pluspcustassoc text means no customer filter is active, so the table is
				// reloaded and the field shows empty.
				if (strCompleteWhere.indexOf("pluspcustassoc") == -1)
				{
					reloadTable();
					Qbe_text = "";
				}
				else
				{
					// A clause holding "not exists (select 1 from pluspcustassoc" shows No, and
					// any other mention of pluspcustassoc shows Yes.
					if (strCompleteWhere.indexOf("not exists (select 1 from pluspcustassoc") == -1)
					{
						Qbe_text = MXFormat.getDisplayYesValue(getMXSession().getLocale());
					}
					else
					{
						Qbe_text = MXFormat.getDisplayNoValue(getMXSession().getLocale());
					}
				}
				return Qbe_text;
			}
			catch (RemoteException rex)
			{
				// Failures while reading the where clause return null instead of a value.
				return null;
			}
			catch (MXException mex)
			{
				return null;
			}
		}
		else
		{
			return super.getQbe(qbe);
		}
	}

	@Override
	public int defaultExec() throws MXException, RemoteException
	{
		setQbe("plusphascustomers", getQbe("plusphascustomers"));
		return super.defaultExec();
	}

	@Override
	public int clearqryandfld() throws MXException, RemoteException
	{
		setQbe("plusphascustomers", "");
		return super.clearqryandfld();
	}

	@Override
	public int clearfield() throws MXException, RemoteException
	{
		setQbe("plusphascustomers", "");
		return super.clearfield();
	}

	@Override
	public int restoredefaultqry() throws MXException, RemoteException
	{
		setQbe("plusphascustomers", "");
		return super.restoredefaultqry();
	}
}
