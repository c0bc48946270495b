// Stand-in for the host server's psdi.mbo.DomainFactoryNameProvider: names the factory class of each domain type and makes the server's translator; MAXVARS DOMFACTORYPROVIDER names a subclass to use instead.
package psdi.mbo;

import psdi.util.MXException;

public class DomainFactoryNameProvider
{
    public String getDomainFactoryName(String domainType) throws MXException
    {
        if ("SYNONYM".equals(domainType) || "ALN".equals(domainType) || "NUMERIC".equals(domainType))
            return "psdi.mbo." + domainType + "DomainInfoFactory";
        return null;
    }

    public Translate getTranslator() throws MXException
    {
        Translate translator = new Translate();
        translator.init();
        return translator;
    }
}
