package psdi.plusp.app.recontask.engine.dataset;

import psdi.app.recontask.engine.dataset.DataSetContext;

public class PlusPCustomerUtil {
	public static String getWhere(DataSetContext context, String where) {
		String customer = null;
		try {
			customer = context.getTask().getString("pluspcustomer");
		}
		catch(Exception e) {
			// no customer on the task; leave the clause unfiltered
		}
		String customerWhere = null;
		if (customer!=null && customer.trim().length()>0) {
			// quotes are doubled so the value stays a single SQL literal
			customerWhere="pluspcustomer='"+customer.replace("'", "''")+"'";
		}
		if (customerWhere!=null) {
			if (where!=null && where.trim().length()>0) {
				where="(" + where + ") and " + customerWhere;
			}
			else {
				where = customerWhere;
			}
			return where;
		}
		return where;
	}

}
