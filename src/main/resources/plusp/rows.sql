-- The add-on's part of the host's data dictionary: its objects, attributes with their field classes,
-- relationships, domains, services and apps.

-- Customers
insert into maxobject (objectname, classname, persistent, description) values
 ('PLUSPCUSTOMER', 'psdi.plusp.app.pluspcust.PlusPCustomerSet', 1, 'Customers'),
 ('PLUSPCUSTSTATUS', 'psdi.plusp.app.pluspcust.PlusPCustStatusSet', 1, 'Customer status history'),
 ('PLUSPCUSTSTATUSV', 'psdi.plusp.app.pluspcust.virtual.PlusPCustStatusVSet', 0, 'Customer status change'),
 ('PLUSPCUSTCONTACT', 'psdi.plusp.app.pluspcust.PlusPCustContactSet', 1, 'Customer contacts'),
 ('PLUSPCUSTOMERLOG', 'psdi.plusp.app.pluspcust.PlusPCustomerLogSet', 1, 'Customer log'),
 ('PLUSPCUSTSLA', 'psdi.plusp.app.pluspcust.PlusPCustSLASet', 1, 'Customer SLAs'),
 ('PLUSPCUSTRP', 'psdi.plusp.app.pluspcust.PlusPCustRPSet', 1, 'Customer response plans');

insert into maxattribute (objectname, attributename, maxtype, length, persistent, required, classname, domainid) values
 ('PLUSPCUSTOMER', 'PLUSPCUSTOMERID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTOMER', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTOMER', 'NAME', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'NAME_LONGDESCRIPTION', 'CLOB', 0, 0, 0, null, null),
 ('PLUSPCUSTOMER', 'TYPE', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'STATUS', 'UPPER', 20, 1, 1, null, 'PLUSPCUSTSTATUS'),
 ('PLUSPCUSTOMER', 'STATUSDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'PARENT', 'UPPER', 8, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldParent', null),
 ('PLUSPCUSTOMER', 'ORGID', 'UPPER', 8, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldOrgId', null),
 ('PLUSPCUSTOMER', 'LANGUAGECODE', 'UPPER', 4, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldCustomerLanguageCode', null),
 ('PLUSPCUSTOMER', 'LANGCODE', 'UPPER', 4, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CUSTOMERSINCE', 'DATE', 0, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldCustomerSince', null),
 ('PLUSPCUSTOMER', 'TAXEXEMPTCODE', 'UPPER', 20, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldTaxExemptCode', null),
 ('PLUSPCUSTOMER', 'TAXEXEMPTNUM', 'ALN', 20, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldTaxExemptNum', null),
 ('PLUSPCUSTOMER', 'TAXPAYERID', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CHANGEBY', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CHANGEDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'KNOWNTOCUSTAS', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'INSURANCEREF', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'INSURANCEENDDATE', 'DATE', 0, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'ELECTRONICBILL', 'YORN', 1, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'LASTBILLDATE', 'DATE', 0, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CREDITRATING', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CURRENCYCODE', 'UPPER', 8, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COMPANYPHONE', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COMPANYFAX', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'URL', 'ALN', 254, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'STREETADDRESS', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'ADDRESSLINE2', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'ADDRESSLINE3', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CITY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'REGION', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COUNTY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'STATEPROV', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'POSTALCODE', 'ALN', 12, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COUNTRY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOSTREETADD', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOADDRESSLINE2', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOADDRESSLINE3', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOCITY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOREGION', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOCOUNTY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOSTATEPROV', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOPOSTALCODE', 'ALN', 12, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOCOUNTRY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COPYBILLINGADDRESS', 'YORN', 1, 0, 0, 'psdi.plusp.app.pluspcust.PlusPFldCopyBillingAddress', null),
 ('PLUSPCUSTOMER', 'COPYPARENTSBUSADDR', 'YORN', 1, 0, 0, 'psdi.plusp.app.pluspcust.PlusPFldCopyParentsBusAddr', null),
 ('PLUSPCUSTSTATUS', 'PLUSPCUSTSTATUSID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTSTATUS', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTSTATUS', 'STATUS', 'UPPER', 20, 1, 1, null, null),
 ('PLUSPCUSTSTATUS', 'ASOFDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTSTATUS', 'CHANGEBY', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTSTATUS', 'CHANGEDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTSTATUS', 'MEMO', 'ALN', 254, 1, 0, null, null),
 ('PLUSPCUSTSTATUS', 'ORGID', 'UPPER', 8, 1, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'CUSTOMER', 'UPPER', 8, 0, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'STATUS', 'UPPER', 20, 0, 1, null, 'PLUSPCUSTSTATUS'),
 ('PLUSPCUSTSTATUSV', 'ASOFDATE', 'DATETIME', 0, 0, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'CHANGEDATE', 'DATETIME', 0, 0, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'MEMO', 'ALN', 254, 0, 0, null, null),
 ('PLUSPCUSTCONTACT', 'PLUSPCUSTCONTACTID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTCONTACT', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTCONTACT', 'PERSONID', 'UPPER', 30, 1, 1, 'psdi.plusp.app.pluspcust.PlusPFldPersonId', null),
 ('PLUSPCUSTCONTACT', 'TYPE', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'PLUSPCUSTOMERLOGID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTOMERLOG', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTOMERLOG', 'RECORDTYPE', 'UPPER', 20, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'RECORDKEY', 'UPPER', 20, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'TYPE', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'DESCRIPTION', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'CONTACT', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'CREATEBY', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'CREATEDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'MODIFYBY', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'MODIFYDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTSLA', 'PLUSPCUSTSLAID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTSLA', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTSLA', 'SLANUM', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTSLA', 'ORGID', 'UPPER', 8, 1, 0, null, null),
 ('PLUSPCUSTRP', 'PLUSPCUSTRPID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTRP', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTRP', 'RESPONSEPLAN', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTRP', 'ORGID', 'UPPER', 8, 1, 0, null, null);

insert into maxdomain (domainid, domaintype, maxtype, length) values ('PLUSPCUSTSTATUS', 'SYNONYM', 'UPPER', 20);
insert into synonymdomain (domainid, maxvalue, value, description, defaults) values
 ('PLUSPCUSTSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1),
 ('PLUSPCUSTSTATUS', 'INACTIVE', 'INACTIVE', 'Inactive', 1);

insert into maxrelationship (name, parent, child, whereclause) values
 ('PLUSPCUSTSON', 'PLUSPCUSTOMER', 'PLUSPCUSTOMER', 'parent = :customer'),
 ('PLUSPCUSTPARENT', 'PLUSPCUSTOMER', 'PLUSPCUSTOMER', 'customer = :parent'),
 ('PLUSPCUSTASSOCIATEDCUST', 'PLUSPCUSTOMER', 'PLUSPCUSTOMER', 'parent = :customer'),
 ('PLUSPCUSTSTATUS', 'PLUSPCUSTOMER', 'PLUSPCUSTSTATUS', 'customer = :customer'),
 ('PLUSPCUSTSTATUSV', 'PLUSPCUSTOMER', 'PLUSPCUSTSTATUSV', null),
 ('PLUSPCUSTCONTACT', 'PLUSPCUSTOMER', 'PLUSPCUSTCONTACT', 'customer = :customer'),
 ('PLUSPCUSTOMERLOG', 'PLUSPCUSTOMER', 'PLUSPCUSTOMERLOG', 'customer = :customer or customer = :parent'),
 ('PLUSPCUSTSLA', 'PLUSPCUSTOMER', 'PLUSPCUSTSLA', 'customer = :customer'),
 ('PLUSPCUSTRP', 'PLUSPCUSTOMER', 'PLUSPCUSTRP', 'customer = :customer'),
 ('PERSON', 'PLUSPCUSTOMER', 'PERSON', 'pluspcustvendor = :customer'),
 ('PLUSPCUSTAGREEMENT', 'PLUSPCUSTOMER', 'PLUSPAGREEMENT', 'customer = :customer'),
 ('PERSON', 'PLUSPCUSTCONTACT', 'PERSON', 'personid = :personid'),
 ('PHONE', 'PLUSPCUSTCONTACT', 'PHONE', 'personid = :personid and isprimary = :yes'),
 ('EMAIL', 'PLUSPCUSTCONTACT', 'EMAIL', 'personid = :personid and isprimary = :yes');

-- what the add-on adds to the host's objects, and its objects that name a customer
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('PERSON', 'PLUSPCUSTVENDOR', 'UPPER', 8, 1),
 ('WORKORDER', 'PLUSPCUSTOMER', 'UPPER', 8, 1),
 ('TICKET', 'PLUSPCUSTOMER', 'UPPER', 8, 1);

-- objects of other areas that name a customer; each gets its own set class when its area joins the build
insert into maxobject (objectname, classname, persistent) values
 ('PLUSPAGREEMENT', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPSALESORDER', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPCUSTAUTH', 'psdi.mbo.custapp.CustomMboSet', 1);
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('PLUSPAGREEMENT', 'PLUSPAGREEMENTID', 'BIGINT', 0, 1), ('PLUSPAGREEMENT', 'AGREEMENT', 'UPPER', 20, 1),
 ('PLUSPAGREEMENT', 'CUSTOMER', 'UPPER', 8, 1), ('PLUSPAGREEMENT', 'STATUS', 'UPPER', 20, 1),
 ('PLUSPSALESORDER', 'PLUSPSALESORDERID', 'BIGINT', 0, 1), ('PLUSPSALESORDER', 'SALESORDERNUM', 'UPPER', 10, 1),
 ('PLUSPSALESORDER', 'CUSTOMER', 'UPPER', 8, 1),
 ('PLUSPCUSTAUTH', 'PLUSPCUSTAUTHID', 'BIGINT', 0, 1), ('PLUSPCUSTAUTH', 'GROUPNAME', 'UPPER', 30, 1),
 ('PLUSPCUSTAUTH', 'CUSTOMER', 'UPPER', 8, 1),
 ('RECONRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1), ('RECONCOMPRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1),
 ('RECONLINKRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1), ('RECONTASK', 'PLUSPCUSTOMER', 'UPPER', 8, 1);

insert into maxservice (servicename, classname) values ('PLUSPCUST', 'psdi.plusp.app.pluspcust.PlusPCustomerService');

-- the customer app and its controls
insert into maxapps (app, description, maintbname) values ('PLUSPCUST', 'Customers', 'PLUSPCUSTOMER');
insert into maxpresentation (app, controlid, beanclass, mboname, relationship) values
 ('PLUSPCUST', 'pluspcust', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerAppBean', null, null),
 ('PLUSPCUST', 'status', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerChangeStatusBean', 'PLUSPCUSTSTATUSV', null),
 ('PLUSPCUST', 'copyaddress', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustCopyToBusinessAddressCheckboxBean', null, null),
 ('PLUSPCUST', 'customerlog', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerLogBean', null, 'PLUSPCUSTOMERLOG');

-- Customers on other records: associations
insert into maxobject (objectname, classname, persistent, description) values
 ('PLUSPCUSTASSOC', 'psdi.plusp.app.common.PlusPCommonCustAssocMboSet', 1, 'Customers associated with a record'),
 ('PLUSPCUSTOPER', 'psdi.plusp.app.pluspcust.virtual.PlusPCustOperSet', 0, 'Customers to add to or remove from records');
insert into maxattribute (objectname, attributename, maxtype, length, persistent, required, classname, domainid) values
 ('PLUSPCUSTASSOC', 'PLUSPCUSTASSOCID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTASSOC', 'OWNERTABLE', 'UPPER', 30, 1, 1, null, null),
 ('PLUSPCUSTASSOC', 'OWNERID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTASSOC', 'CUSTOMER', 'UPPER', 8, 1, 1, 'psdi.plusp.app.common.PlusPFldCustAssocCustomer', null),
 ('PLUSPCUSTASSOC', 'ISPRIMARY', 'YORN', 1, 1, 0, 'psdi.plusp.app.common.PlusPFldCustAssocPrimary', null),
 ('PLUSPCUSTASSOC', 'TYPE', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTOPER', 'ACTION', 'UPPER', 10, 0, 1, null, 'PLUSPRECACTION'),
 ('PLUSPCUSTOPER', 'CUSTOMER', 'UPPER', 8, 0, 1, null, null),
 ('PLUSPCUSTOPER', 'TYPE', 'UPPER', 10, 0, 0, null, null),
 ('ASSET', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 0, 'psdi.plusp.app.common.PlusPFldPrimaryCustomer', null),
 ('ASSET', 'PLUSPHASCUSTOMER', 'YORN', 1, 0, 0, 'psdi.plusp.app.common.PlusPFldHasCustomer', null),
 ('ASSET', 'PLUSPCUSTCHACCT', 'ALN', 20, 1, 0, null, null),
 ('ASSET', 'PLUSPCOSTCENTER', 'ALN', 20, 1, 0, null, null),
 ('LOCATIONS', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 0, 'psdi.plusp.app.common.PlusPFldPrimaryCustomer', null),
 ('CI', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 0, 'psdi.plusp.app.common.PlusPFldPrimaryCustomer', null);
update maxobject set classname = 'psdi.plusp.app.asset.PlusPAssetSet' where objectname = 'ASSET';
update maxobject set classname = 'psdi.plusp.app.location.PlusPLocationSet' where objectname = 'LOCATIONS';
update maxobject set classname = 'psdi.plusp.app.ci.PlusPCISet' where objectname = 'CI';
update maxobject set classname = 'psdi.plusp.app.bulletinboard.PlusPBBSet' where objectname = 'BULLETINBOARD';
update maxservice set classname = 'psdi.plusp.app.assetcatalog.PlusPAssetCatalogService' where servicename = 'ASSETCATALOG';
insert into maxdomain (domainid, domaintype, maxtype, length) values
 ('PLUSPMULTCUST', 'SYNONYM', 'UPPER', 8), ('PLUSPRECACTION', 'SYNONYM', 'UPPER', 10);
insert into synonymdomain (domainid, maxvalue, value, description, defaults) values
 ('PLUSPMULTCUST', 'MULTIPLE', 'MULTIPLE', 'Several customers', 1),
 ('PLUSPRECACTION', 'ADD', 'ADD', 'Add', 1), ('PLUSPRECACTION', 'REMOVE', 'REMOVE', 'Remove', 1);
insert into maxrelationship (name, parent, child, whereclause) values
 ('PLUSPCUSTASSOC', 'ASSET', 'PLUSPCUSTASSOC', 'ownertable = ''ASSET'' and ownerid = :assetuid'),
 ('PLUSPPRIMARYCUST', 'ASSET', 'PLUSPCUSTASSOC', 'ownertable = ''ASSET'' and ownerid = :assetuid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'LOCATIONS', 'PLUSPCUSTASSOC', 'ownertable = ''LOCATIONS'' and ownerid = :locationsid'),
 ('PLUSPPRIMARYCUST', 'LOCATIONS', 'PLUSPCUSTASSOC', 'ownertable = ''LOCATIONS'' and ownerid = :locationsid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'CI', 'PLUSPCUSTASSOC', 'ownertable = ''CI'' and ownerid = :ciid'),
 ('PLUSPPRIMARYCUST', 'CI', 'PLUSPCUSTASSOC', 'ownertable = ''CI'' and ownerid = :ciid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'BULLETINBOARD', 'PLUSPCUSTASSOC', 'ownertable = ''BULLETINBOARD'' and ownerid = :bulletinboarduid');
insert into maxattribute (objectname, attributename, maxtype, length, persistent, classname) values
 ('ASSETSPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, null), ('LOCATIONSPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, null),
 ('CISPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, null), ('CLASSSTRUCTURE', 'PLUSPISGLOBAL', 'YORN', 1, 1, null),
 ('CLASSSPEC', 'PLUSPISGLOBAL', 'YORN', 1, 1, null);

-- Service agreements and what they apply to, as the update scripts (V7110_184 ...) read and fill them; each gets
-- its own set class when its area joins the build
insert into maxobject (objectname, classname, persistent) values
 ('PLUSPSERVAGREE', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPAPPLSERV', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPAPPLLOC', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPAPPLASSET', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPAPPLCOND', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPAPPLFLD', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPWPGENBILL', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPBILLLINE', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPWOPRICETOTALS', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPTKPRICETOTALS', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPSOPRICETOTALS', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPPSCRAFTPRIC', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPRPRECORDS', 'psdi.mbo.custapp.CustomMboSet', 1);
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('PLUSPSERVAGREE', 'PLUSPSERVAGREEID', 'BIGINT', 0, 1), ('PLUSPSERVAGREE', 'SANUM', 'UPPER', 10, 1),
 ('PLUSPSERVAGREE', 'SLANUM', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'DESCRIPTION', 'ALN', 100, 1),
 ('PLUSPSERVAGREE', 'SLATYPE', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'OBJECTNAME', 'UPPER', 30, 1),
 ('PLUSPSERVAGREE', 'STATUS', 'UPPER', 20, 1), ('PLUSPSERVAGREE', 'STATUSDATE', 'DATETIME', 0, 1),
 ('PLUSPSERVAGREE', 'STARTDATE', 'DATE', 0, 1), ('PLUSPSERVAGREE', 'ENDDATE', 'DATE', 0, 1),
 ('PLUSPSERVAGREE', 'REVIEWDATE', 'DATE', 0, 1), ('PLUSPSERVAGREE', 'RANKING', 'INTEGER', 0, 1),
 ('PLUSPSERVAGREE', 'ORGID', 'UPPER', 8, 1), ('PLUSPSERVAGREE', 'VENDOR', 'UPPER', 12, 1),
 ('PLUSPSERVAGREE', 'CALENDAR', 'UPPER', 8, 1), ('PLUSPSERVAGREE', 'SHIFT', 'UPPER', 8, 1),
 ('PLUSPSERVAGREE', 'CALENDARORGID', 'UPPER', 8, 1), ('PLUSPSERVAGREE', 'CALCCALENDAR', 'UPPER', 8, 1),
 ('PLUSPSERVAGREE', 'CALCSHIFT', 'UPPER', 8, 1), ('PLUSPSERVAGREE', 'CALCORGID', 'UPPER', 8, 1),
 ('PLUSPSERVAGREE', 'CREATEBY', 'UPPER', 30, 1), ('PLUSPSERVAGREE', 'CREATEDATE', 'DATETIME', 0, 1),
 ('PLUSPSERVAGREE', 'CHANGEBY', 'UPPER', 30, 1), ('PLUSPSERVAGREE', 'CHANGEDATE', 'DATETIME', 0, 1),
 ('PLUSPSERVAGREE', 'ESCALATION', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'CONDITION', 'ALN', 4000, 1),
 ('PLUSPSERVAGREE', 'ADMINISTRATOR', 'UPPER', 30, 1), ('PLUSPSERVAGREE', 'LANGCODE', 'UPPER', 4, 1),
 ('PLUSPSERVAGREE', 'CUSTVENDORCONTACT', 'UPPER', 30, 1), ('PLUSPSERVAGREE', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('PLUSPSERVAGREE', 'SERVICETYPE', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'ACTIVE', 'YORN', 1, 1),
 ('PLUSPSERVAGREE', 'HASLD', 'YORN', 1, 1),
 ('PLUSPAPPLSERV', 'PLUSPAPPLSERVID', 'BIGINT', 0, 1), ('PLUSPAPPLSERV', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLSERV', 'OWNERID', 'UPPER', 10, 1), ('PLUSPAPPLSERV', 'COMMODITYGROUP', 'UPPER', 8, 1),
 ('PLUSPAPPLSERV', 'COMMODITY', 'UPPER', 8, 1), ('PLUSPAPPLSERV', 'HASLD', 'YORN', 1, 1),
 ('PLUSPAPPLSERV', 'ITEMSETID', 'UPPER', 8, 1),
 ('PLUSPAPPLLOC', 'PLUSPAPPLLOCID', 'BIGINT', 0, 1), ('PLUSPAPPLLOC', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLLOC', 'OWNERID', 'UPPER', 10, 1), ('PLUSPAPPLLOC', 'ORGID', 'UPPER', 8, 1), ('PLUSPAPPLLOC', 'SITEID', 'UPPER', 8, 1),
 ('PLUSPAPPLLOC', 'LOCATION', 'UPPER', 12, 1), ('PLUSPAPPLLOC', 'INCLUDECHILDREN', 'YORN', 1, 1),
 ('PLUSPAPPLLOC', 'HASLD', 'YORN', 1, 1),
 ('PLUSPAPPLASSET', 'PLUSPAPPLASSETID', 'BIGINT', 0, 1), ('PLUSPAPPLASSET', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLASSET', 'OWNERID', 'UPPER', 10, 1), ('PLUSPAPPLASSET', 'ASSETNUM', 'UPPER', 12, 1),
 ('PLUSPAPPLASSET', 'ASSETTYPE', 'UPPER', 16, 1), ('PLUSPAPPLASSET', 'ORGID', 'UPPER', 8, 1),
 ('PLUSPAPPLASSET', 'SITEID', 'UPPER', 8, 1), ('PLUSPAPPLASSET', 'INCLUDECHILDREN', 'YORN', 1, 1),
 ('PLUSPAPPLASSET', 'HASLD', 'YORN', 1, 1),
 ('PLUSPAPPLCOND', 'PLUSPAPPLCONDID', 'BIGINT', 0, 1), ('PLUSPAPPLCOND', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLCOND', 'OWNERID', 'UPPER', 10, 1),
 ('PLUSPAPPLFLD', 'PLUSPAPPLFLDID', 'BIGINT', 0, 1), ('PLUSPAPPLFLD', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLFLD', 'OWNERID', 'UPPER', 10, 1),
 ('PLUSPWPGENBILL', 'PLUSPWPGENBILLID', 'BIGINT', 0, 1), ('PLUSPWPGENBILL', 'WONUM', 'UPPER', 10, 1),
 ('PLUSPWPGENBILL', 'SITEID', 'UPPER', 8, 1), ('PLUSPWPGENBILL', 'ORGID', 'UPPER', 8, 1),
 ('PLUSPBILLLINE', 'PLUSPBILLLINEID', 'BIGINT', 0, 1), ('PLUSPBILLLINE', 'ORGID', 'UPPER', 8, 1),
 ('PLUSPBILLLINE', 'BILLBATCHNUM', 'UPPER', 10, 1), ('PLUSPBILLLINE', 'LINENUM', 'INTEGER', 0, 1),
 ('PLUSPBILLLINE', 'STATUS', 'UPPER', 20, 1),
 ('PLUSPWOPRICETOTALS', 'PLUSPWOPRICETOTALSID', 'BIGINT', 0, 1), ('PLUSPWOPRICETOTALS', 'WONUM', 'UPPER', 10, 1),
 ('PLUSPWOPRICETOTALS', 'SITEID', 'UPPER', 8, 1),
 ('PLUSPTKPRICETOTALS', 'PLUSPTKPRICETOTALSID', 'BIGINT', 0, 1), ('PLUSPTKPRICETOTALS', 'TICKETID', 'UPPER', 10, 1),
 ('PLUSPTKPRICETOTALS', 'CLASS', 'UPPER', 16, 1),
 ('PLUSPSOPRICETOTALS', 'PLUSPSOPRICETOTALSID', 'BIGINT', 0, 1), ('PLUSPSOPRICETOTALS', 'SALESORDERNUM', 'UPPER', 10, 1),
 ('PLUSPSOPRICETOTALS', 'SITEID', 'UPPER', 8, 1),
 ('PLUSPSALESORDER', 'SITEID', 'UPPER', 8, 1), ('PLUSPSALESORDER', 'ORGID', 'UPPER', 8, 1),
 ('PLUSPSALESORDER', 'AGREEMENT', 'UPPER', 20, 1), ('PLUSPSALESORDER', 'TOTALTAX', 'AMOUNT', 10, 1),
 ('WORKORDER', 'PLUSPTOTALTAX', 'AMOUNT', 10, 1), ('TICKET', 'PLUSPTOTALTAX', 'AMOUNT', 10, 1),
 ('PLUSPRPRECORDS', 'PLUSPRPRECORDSID', 'BIGINT', 0, 1), ('PLUSPRPRECORDS', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPRPRECORDS', 'OWNERID', 'BIGINT', 0, 1),
 ('PLUSPPSCRAFTPRIC', 'PLUSPPSCRAFTPRICID', 'BIGINT', 0, 1), ('PLUSPPSCRAFTPRIC', 'VENDOR', 'UPPER', 12, 1),
 ('PLUSPPSCRAFTPRIC', 'EXTLABOR', 'YORN', 1, 1), ('PLUSPPSCRAFTPRIC', 'INTERNAL', 'YORN', 1, 1);
insert into maxattribute (objectname, attributename, maxtype, length, persistent, primarykeycolseq) values
 ('PLUSPPSCRAFTPRIC', 'ORGID', 'UPPER', 8, 1, 1), ('PLUSPPSCRAFTPRIC', 'AGREEMENT', 'UPPER', 20, 1, 2),
 ('PLUSPPSCRAFTPRIC', 'PRICESCHEDULE', 'UPPER', 20, 1, 3), ('PLUSPPSCRAFTPRIC', 'REVISIONNUM', 'INTEGER', 0, 1, 4),
 ('PLUSPPSCRAFTPRIC', 'CRAFT', 'UPPER', 8, 1, 5), ('PLUSPPSCRAFTPRIC', 'SKILLLEVEL', 'UPPER', 15, 1, 6);
