// Stand-in for the host server's psdi.webclient.beans.common.ClassificationBean: a search dialog by
// classification.
package psdi.webclient.beans.common;

import psdi.webclient.system.beans.QbeBean;

public class ClassificationBean extends QbeBean
{
}
