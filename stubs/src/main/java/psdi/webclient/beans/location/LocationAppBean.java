// Stand-in for the host server's psdi.webclient.beans.location.LocationAppBean: the locations app.
package psdi.webclient.beans.location;

import psdi.webclient.beans.common.StatefulAppBean;

public class LocationAppBean extends StatefulAppBean
{
}
