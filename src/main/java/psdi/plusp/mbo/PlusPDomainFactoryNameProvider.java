/*
 * Chooses the factory class for each domain type, building PlusP factory names for SYNONYM, ALN
 * and NUMERIC and keeping the inherited choice for every other type, and returns a translator that
 * is already initialised.
 */
package psdi.plusp.mbo;

import psdi.mbo.DomainFactoryNameProvider;
import psdi.mbo.Translate;
import psdi.util.MXException;

public class PlusPDomainFactoryNameProvider extends DomainFactoryNameProvider
{
    public PlusPDomainFactoryNameProvider()
    {
    }

    public String getDomainFactoryName(String domainType)
        throws MXException
    {
        boolean isExtendedDomainType = "SYNONYM".equals(domainType) || "ALN".equals(domainType) || "NUMERIC".equals(domainType);
        if(isExtendedDomainType)
        {
            // For example, ALN yields psdi.plusp.mbo.PlusPALNDomainInfoFactory.
            StringBuilder name = new StringBuilder("psdi.plusp.mbo.PlusP");
            name.append(domainType);
            name.append("DomainInfoFactory");
            return name.toString();
        } else
        {
            return super.getDomainFactoryName(domainType);
        }
    }

    public Translate getTranslator()
        throws MXException
    {
        PlusPTranslate translator = new PlusPTranslate();
        translator.init();
        return translator;
    }
}
