// Stand-in host's start: boots the stand-in with the add-on's rows and maintains a customer through the
// add-on's classes, printing what came back.
package psdi.server;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;

public class Example
{
    public static void main(String[] args) throws Exception
    {
        MXServer server = MXServer.getMXServer();
        UserInfo user = server.getSystemUserInfo();

        MboSetRemote orgs = server.getMboSet("ORGANIZATION", user);
        orgs.add().setValue("orgid", "EAGLENA");
        orgs.save();

        MboSetRemote customers = server.getMboSet("PLUSPCUSTOMER", user);
        MboRemote customer = customers.add();
        customer.setValue("customer", "ACME");
        customer.setValue("name", "Acme Corporation");
        customer.setValue("orgid", "EAGLENA");
        customers.save();

        MboSetRemote readBack = server.getMboSet("PLUSPCUSTOMER", user);
        readBack.setWhere("customer = 'ACME'");
        MboRemote saved = readBack.getMbo(0);
        System.out.println("customer " + saved.getString("customer") + " (" + saved.getString("name") + ")"
            + ", org " + saved.getString("orgid") + ", status " + saved.getString("status")
            + ", changed by " + saved.getString("changeby") + " on " + saved.getString("changedate"));
    }
}
