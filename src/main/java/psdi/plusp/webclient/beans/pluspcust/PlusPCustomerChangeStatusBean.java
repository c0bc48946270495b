/*
 * Uses the inherited status-change dialog behavior with nothing added.
 */
package psdi.plusp.webclient.beans.pluspcust;

import psdi.webclient.beans.common.ChangeStatusBean;

public class PlusPCustomerChangeStatusBean extends ChangeStatusBean
{

	public PlusPCustomerChangeStatusBean()
	{

	}
}
