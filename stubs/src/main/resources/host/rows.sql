-- Stand-in host: the host's own objects that the jobs touch, with only the attributes used.
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('SYNONYMDOMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'SYNONYMDOMAINID'),
 ('ALNDOMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'ALNDOMAINID'),
 ('NUMERICDOMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'NUMERICDOMAINID'),
 ('ORGANIZATION', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('SITE', 'psdi.mbo.custapp.CustomMboSet', 1, 'SITEUID'),
 ('LANGUAGE', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('PERSON', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('PHONE', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('EMAIL', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('WORKORDER', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('TICKET', 'psdi.app.ticket.TicketSet', 1, null);
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('SYNONYMDOMAIN', 'SYNONYMDOMAINID', 'BIGINT', 0, 1), ('SYNONYMDOMAIN', 'DOMAINID', 'UPPER', 18, 1),
 ('SYNONYMDOMAIN', 'MAXVALUE', 'UPPER', 50, 1), ('SYNONYMDOMAIN', 'VALUE', 'ALN', 50, 1),
 ('SYNONYMDOMAIN', 'DESCRIPTION', 'ALN', 100, 1), ('SYNONYMDOMAIN', 'DEFAULTS', 'YORN', 1, 1),
 ('SYNONYMDOMAIN', 'ORGID', 'UPPER', 8, 1), ('SYNONYMDOMAIN', 'SITEID', 'UPPER', 8, 1),
 ('ALNDOMAIN', 'ALNDOMAINID', 'BIGINT', 0, 1), ('ALNDOMAIN', 'DOMAINID', 'UPPER', 18, 1), ('ALNDOMAIN', 'VALUE', 'ALN', 254, 1),
 ('ALNDOMAIN', 'DESCRIPTION', 'ALN', 100, 1), ('ALNDOMAIN', 'ORGID', 'UPPER', 8, 1), ('ALNDOMAIN', 'SITEID', 'UPPER', 8, 1),
 ('NUMERICDOMAIN', 'NUMERICDOMAINID', 'BIGINT', 0, 1), ('NUMERICDOMAIN', 'DOMAINID', 'UPPER', 18, 1),
 ('NUMERICDOMAIN', 'VALUE', 'DECIMAL', 20, 1), ('NUMERICDOMAIN', 'DESCRIPTION', 'ALN', 100, 1),
 ('NUMERICDOMAIN', 'ORGID', 'UPPER', 8, 1), ('NUMERICDOMAIN', 'SITEID', 'UPPER', 8, 1),
 ('ORGANIZATION', 'ORGANIZATIONID', 'BIGINT', 0, 1), ('ORGANIZATION', 'ORGID', 'UPPER', 8, 1),
 ('ORGANIZATION', 'DESCRIPTION', 'ALN', 100, 1), ('ORGANIZATION', 'ACTIVE', 'YORN', 1, 1),
 ('SITE', 'SITEID', 'UPPER', 8, 1), ('SITE', 'ORGID', 'UPPER', 8, 1), ('SITE', 'DESCRIPTION', 'ALN', 100, 1),
 ('LANGUAGE', 'LANGUAGEID', 'BIGINT', 0, 1), ('LANGUAGE', 'MAXLANGCODE', 'UPPER', 4, 1), ('LANGUAGE', 'LANGNAME', 'ALN', 50, 1),
 ('PERSON', 'PERSONUID', 'BIGINT', 0, 1), ('PERSON', 'PERSONID', 'UPPER', 30, 1), ('PERSON', 'DISPLAYNAME', 'ALN', 62, 1),
 ('PERSON', 'STATUS', 'UPPER', 20, 1),
 ('PHONE', 'PHONEID', 'BIGINT', 0, 1), ('PHONE', 'PERSONID', 'UPPER', 30, 1), ('PHONE', 'PHONENUM', 'ALN', 20, 1),
 ('PHONE', 'ISPRIMARY', 'YORN', 1, 1),
 ('EMAIL', 'EMAILID', 'BIGINT', 0, 1), ('EMAIL', 'PERSONID', 'UPPER', 30, 1), ('EMAIL', 'EMAILADDRESS', 'ALN', 100, 1),
 ('EMAIL', 'ISPRIMARY', 'YORN', 1, 1),
 ('WORKORDER', 'WORKORDERID', 'BIGINT', 0, 1), ('WORKORDER', 'WONUM', 'UPPER', 10, 1), ('WORKORDER', 'SITEID', 'UPPER', 8, 1),
 ('WORKORDER', 'ORGID', 'UPPER', 8, 1), ('WORKORDER', 'DESCRIPTION', 'ALN', 100, 1), ('WORKORDER', 'STATUS', 'UPPER', 16, 1),
 ('WORKORDER', 'STATUSDATE', 'DATETIME', 0, 1),
 ('TICKET', 'TICKETUID', 'BIGINT', 0, 1), ('TICKET', 'TICKETID', 'UPPER', 10, 1), ('TICKET', 'CLASS', 'UPPER', 16, 1),
 ('TICKET', 'SITEID', 'UPPER', 8, 1), ('TICKET', 'ORGID', 'UPPER', 8, 1), ('TICKET', 'DESCRIPTION', 'ALN', 100, 1),
 ('TICKET', 'STATUS', 'UPPER', 10, 1), ('TICKET', 'STATUSDATE', 'DATETIME', 0, 1);
update maxobject set uniquecolumnname = 'PERSONUID' where objectname = 'PERSON';
update maxobject set uniquecolumnname = 'TICKETUID' where objectname = 'TICKET';
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('PERSONSTATUS', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PERSONSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1), ('PERSONSTATUS', 'INACTIVE', 'INACTIVE', 'Inactive', 1);
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('PHONE', 'PERSON', 'PHONE', 'personid = :personid and isprimary = :yes'),
 ('EMAIL', 'PERSON', 'EMAIL', 'personid = :personid and isprimary = :yes');
merge into maxservice (servicename, classname) key (servicename) values ('MAXVARS', 'psdi.server.MaxVarService');
merge into maxobject (objectname, classname, persistent) key (objectname) values
 ('RECONRULE', 'psdi.mbo.custapp.CustomMboSet', 1), ('RECONCOMPRULE', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('RECONLINKRULE', 'psdi.mbo.custapp.CustomMboSet', 1), ('RECONTASK', 'psdi.mbo.custapp.CustomMboSet', 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('RECONRULE', 'RECONRULEID', 'BIGINT', 0, 1), ('RECONRULE', 'RULENAME', 'UPPER', 20, 1),
 ('RECONCOMPRULE', 'RECONCOMPRULEID', 'BIGINT', 0, 1), ('RECONCOMPRULE', 'RULENAME', 'UPPER', 20, 1),
 ('RECONLINKRULE', 'RECONLINKRULEID', 'BIGINT', 0, 1), ('RECONLINKRULE', 'RULENAME', 'UPPER', 20, 1),
 ('RECONTASK', 'RECONTASKID', 'BIGINT', 0, 1), ('RECONTASK', 'TASKNAME', 'UPPER', 20, 1);
-- records that customers are associated with
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('ASSET', 'psdi.app.asset.AssetSet', 1, 'ASSETUID'),
 ('LOCATIONS', 'psdi.app.location.LocationSet', 1, 'LOCATIONSID'),
 ('CI', 'psdi.app.ci.CISet', 1, 'CIID'),
 ('BULLETINBOARD', 'psdi.app.bulletinboard.BBSet', 1, 'BULLETINBOARDUID'),
 ('ITEM', 'psdi.mbo.custapp.CustomMboSet', 1, 'ITEMID'),
 ('DUMMY_TABLE', 'psdi.mbo.custapp.CustomMboSet', 1, 'DUMMYID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('ASSET', 'ASSETUID', 'BIGINT', 0, 1), ('ASSET', 'ASSETNUM', 'UPPER', 12, 1), ('ASSET', 'SITEID', 'UPPER', 8, 1),
 ('ASSET', 'ORGID', 'UPPER', 8, 1), ('ASSET', 'DESCRIPTION', 'ALN', 100, 1), ('ASSET', 'LOCATION', 'UPPER', 12, 1),
 ('ASSET', 'STATUS', 'UPPER', 20, 1), ('ASSET', 'ITEMNUM', 'UPPER', 30, 1), ('ASSET', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('ASSET', 'PARENT', 'UPPER', 12, 1),
 ('LOCATIONS', 'LOCATIONSID', 'BIGINT', 0, 1), ('LOCATIONS', 'LOCATION', 'UPPER', 12, 1), ('LOCATIONS', 'SITEID', 'UPPER', 8, 1),
 ('LOCATIONS', 'ORGID', 'UPPER', 8, 1), ('LOCATIONS', 'DESCRIPTION', 'ALN', 100, 1), ('LOCATIONS', 'STATUS', 'UPPER', 20, 1),
 ('LOCATIONS', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CI', 'CIID', 'BIGINT', 0, 1), ('CI', 'CINUM', 'UPPER', 150, 1), ('CI', 'CINAME', 'ALN', 150, 1),
 ('CI', 'DESCRIPTION', 'ALN', 100, 1), ('CI', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('BULLETINBOARD', 'BULLETINBOARDUID', 'BIGINT', 0, 1), ('BULLETINBOARD', 'BULLETINBOARDID', 'UPPER', 20, 1),
 ('BULLETINBOARD', 'SUBJECT', 'ALN', 100, 1), ('BULLETINBOARD', 'STATUS', 'UPPER', 20, 1),
 ('ITEM', 'ITEMID', 'BIGINT', 0, 1), ('ITEM', 'ITEMNUM', 'UPPER', 30, 1), ('ITEM', 'DESCRIPTION', 'ALN', 100, 1),
 ('DUMMY_TABLE', 'DUMMYID', 'BIGINT', 0, 1), ('DUMMY_TABLE', 'DUMMY_YORN', 'YORN', 1, 1);
merge into maxservice (servicename, classname) key (servicename) values ('ASSETCATALOG', 'psdi.app.assetcatalog.AssetCatalogService');
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('MAXATTRIBUTE', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXATTRIBUTEID'),
 ('MAXRELATIONSHIP', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXRELATIONSHIPID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('MAXATTRIBUTE', 'MAXATTRIBUTEID', 'BIGINT', 0, 1), ('MAXATTRIBUTE', 'OBJECTNAME', 'UPPER', 30, 1),
 ('MAXATTRIBUTE', 'ATTRIBUTENAME', 'UPPER', 50, 1), ('MAXATTRIBUTE', 'DOMAINID', 'UPPER', 18, 1),
 ('MAXRELATIONSHIP', 'MAXRELATIONSHIPID', 'BIGINT', 0, 1), ('MAXRELATIONSHIP', 'NAME', 'UPPER', 30, 1),
 ('MAXRELATIONSHIP', 'PARENT', 'UPPER', 30, 1), ('MAXRELATIONSHIP', 'CHILD', 'UPPER', 30, 1);
-- classifications and the specifications of records
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('CLASSSTRUCTURE', 'psdi.mbo.custapp.CustomMboSet', 1, 'CLASSSTRUCTUREUID'),
 ('CLASSSPEC', 'psdi.mbo.custapp.CustomMboSet', 1, 'CLASSSPECID'),
 ('ASSETSPEC', 'psdi.mbo.custapp.CustomMboSet', 1, 'ASSETSPECID'),
 ('LOCATIONSPEC', 'psdi.mbo.custapp.CustomMboSet', 1, 'LOCATIONSPECID'),
 ('CISPEC', 'psdi.mbo.custapp.CustomMboSet', 1, 'CISPECID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('CLASSSTRUCTURE', 'CLASSSTRUCTUREUID', 'BIGINT', 0, 1), ('CLASSSTRUCTURE', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CLASSSTRUCTURE', 'CLASSIFICATIONID', 'UPPER', 30, 1), ('CLASSSTRUCTURE', 'PARENT', 'UPPER', 20, 1),
 ('CLASSSTRUCTURE', 'DESCRIPTION', 'ALN', 100, 1),
 ('CLASSSPEC', 'CLASSSPECID', 'BIGINT', 0, 1), ('CLASSSPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CLASSSPEC', 'ASSETATTRID', 'UPPER', 20, 1),
 ('ASSETSPEC', 'ASSETSPECID', 'BIGINT', 0, 1), ('ASSETSPEC', 'ASSETNUM', 'UPPER', 12, 1), ('ASSETSPEC', 'SITEID', 'UPPER', 8, 1),
 ('ASSETSPEC', 'ASSETATTRID', 'UPPER', 20, 1), ('ASSETSPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('LOCATIONSPEC', 'LOCATIONSPECID', 'BIGINT', 0, 1), ('LOCATIONSPEC', 'LOCATION', 'UPPER', 12, 1),
 ('LOCATIONSPEC', 'SITEID', 'UPPER', 8, 1), ('LOCATIONSPEC', 'ASSETATTRID', 'UPPER', 20, 1),
 ('LOCATIONSPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CISPEC', 'CISPECID', 'BIGINT', 0, 1), ('CISPEC', 'CINUM', 'UPPER', 150, 1), ('CISPEC', 'ASSETATTRID', 'UPPER', 20, 1),
 ('CISPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1);
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('ASSETSPECCLASS', 'ASSET', 'ASSETSPEC', 'assetnum = :assetnum and siteid = :siteid'),
 ('LOCATIONSSPECCLASS', 'LOCATIONS', 'LOCATIONSPEC', 'location = :location and siteid = :siteid'),
 ('CISPECCLASS', 'CI', 'CISPEC', 'cinum = :cinum');
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('COMPANIES', 'psdi.mbo.custapp.CustomMboSet', 1, 'COMPANIESID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('COMPANIES', 'COMPANIESID', 'BIGINT', 0, 1), ('COMPANIES', 'COMPANY', 'UPPER', 12, 1),
 ('COMPANIES', 'ORGID', 'UPPER', 8, 1), ('COMPANIES', 'NAME', 'ALN', 50, 1);
-- locations, their systems and hierarchies, and the systems of a site
MERGE INTO maxobject (objectname, classname, persistent, uniquecolumnname) KEY (objectname) VALUES
 ('SITE', 'psdi.app.site.SiteSet', 1, 'SITEUID'),
 ('LOCSYSTEM', 'psdi.app.location.LocSystemSet', 1, 'LOCSYSTEMID'),
 ('LOCHIERARCHY', 'psdi.app.location.LocHierarchySet', 1, 'LOCHIERARCHYID');
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent, classname) KEY (objectname, attributename) VALUES
 ('SITE', 'SITEUID', 'BIGINT', 0, 1, null),
 ('LOCATIONS', 'SERVICEADDRESSCODE', 'UPPER', 12, 1, 'psdi.app.location.FldLocationServiceAddressCode'),
 ('LOCSYSTEM', 'LOCSYSTEMID', 'BIGINT', 0, 1, null), ('LOCSYSTEM', 'SYSTEMID', 'UPPER', 8, 1, null),
 ('LOCSYSTEM', 'SITEID', 'UPPER', 8, 1, null), ('LOCSYSTEM', 'ORGID', 'UPPER', 8, 1, null),
 ('LOCSYSTEM', 'DESCRIPTION', 'ALN', 100, 1, null), ('LOCSYSTEM', 'NETWORK', 'YORN', 1, 1, null),
 ('LOCSYSTEM', 'PRIMARYSYSTEM', 'YORN', 1, 1, null),
 ('LOCHIERARCHY', 'LOCHIERARCHYID', 'BIGINT', 0, 1, null), ('LOCHIERARCHY', 'LOCATION', 'UPPER', 12, 1, null),
 ('LOCHIERARCHY', 'PARENT', 'UPPER', 12, 1, null), ('LOCHIERARCHY', 'SYSTEMID', 'UPPER', 8, 1, null),
 ('LOCHIERARCHY', 'SITEID', 'UPPER', 8, 1, null);
MERGE INTO maxrelationship (name, parent, child, whereclause) KEY (parent, name) VALUES
 ('LOCSYSTEM', 'SITE', 'LOCSYSTEM', 'siteid = :siteid'),
 ('PRIMARYSYSTEM', 'SITE', 'LOCSYSTEM', 'siteid = :siteid and primarysystem = :yes'),
 ('LOCSYSTEMS_FOR_LOCATION', 'LOCATIONS', 'LOCSYSTEM',
  'siteid = :siteid and systemid in (select systemid from lochierarchy where location = :location and siteid = :siteid)');
-- classifications by customer, persons as contacts, bulletin-board audiences (issue 4)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('CLASSUSEWITH', 'psdi.mbo.custapp.CustomMboSet', 1, 'CLASSUSEWITHID'),
 ('ASSETATTRIBUTE', 'psdi.mbo.custapp.CustomMboSet', 1, 'ASSETATTRIBUTEID'),
 ('COMPANIES', 'psdi.mbo.custapp.CustomMboSet', 1, 'COMPANIESID'),
 ('MAXUSER', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXUSERID'),
 ('GROUPUSER', 'psdi.mbo.custapp.CustomMboSet', 1, 'GROUPUSERID'),
 ('MAXGROUP', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXGROUPID'),
 ('SECURITYRESTRICT', 'psdi.mbo.custapp.CustomMboSet', 1, 'SECURITYRESTRICTID'),
 ('CONDITION', 'psdi.mbo.custapp.CustomMboSet', 1, 'CONDITIONID'),
 ('SITEAUTH', 'psdi.mbo.custapp.CustomMboSet', 1, 'SITEAUTHID'),
 ('PERSONGROUPTEAM', 'psdi.mbo.custapp.CustomMboSet', 1, 'PERSONGROUPTEAMID'),
 ('BBOARDAUDIENCE', 'psdi.mbo.custapp.CustomMboSet', 1, 'BBOARDAUDIENCEID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('CLASSUSEWITH', 'CLASSUSEWITHID', 'BIGINT', 0, 1), ('CLASSUSEWITH', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CLASSUSEWITH', 'OBJECTNAME', 'UPPER', 30, 1),
 ('ASSETATTRIBUTE', 'ASSETATTRIBUTEID', 'BIGINT', 0, 1), ('ASSETATTRIBUTE', 'ASSETATTRID', 'UPPER', 20, 1),
 ('ITEM', 'CLASSSTRUCTUREID', 'UPPER', 20, 1), ('LOCATIONS', 'ITEMNUM', 'UPPER', 30, 1),
 ('COMPANIES', 'COMPANIESID', 'BIGINT', 0, 1), ('COMPANIES', 'COMPANY', 'UPPER', 12, 1),
 ('COMPANIES', 'ORGID', 'UPPER', 8, 1), ('COMPANIES', 'NAME', 'ALN', 50, 1),
 ('MAXUSER', 'MAXUSERID', 'BIGINT', 0, 1), ('MAXUSER', 'USERID', 'UPPER', 30, 1), ('MAXUSER', 'PERSONID', 'UPPER', 30, 1),
 ('GROUPUSER', 'GROUPUSERID', 'BIGINT', 0, 1), ('GROUPUSER', 'USERID', 'UPPER', 30, 1), ('GROUPUSER', 'GROUPNAME', 'UPPER', 30, 1),
 ('MAXGROUP', 'MAXGROUPID', 'BIGINT', 0, 1), ('MAXGROUP', 'GROUPNAME', 'UPPER', 30, 1), ('MAXGROUP', 'AUTHALLSITES', 'YORN', 1, 1),
 ('SECURITYRESTRICT', 'SECURITYRESTRICTID', 'BIGINT', 0, 1), ('SECURITYRESTRICT', 'GROUPNAME', 'UPPER', 30, 1),
 ('SECURITYRESTRICT', 'OBJECTNAME', 'UPPER', 30, 1), ('SECURITYRESTRICT', 'RESTRICTION', 'UPPER', 10, 1),
 ('SECURITYRESTRICT', 'CONDITIONNUM', 'UPPER', 25, 1),
 ('CONDITION', 'CONDITIONID', 'BIGINT', 0, 1), ('CONDITION', 'CONDITIONNUM', 'UPPER', 25, 1),
 ('CONDITION', 'EXPRESSION', 'ALN', 4000, 1),
 ('SITEAUTH', 'SITEAUTHID', 'BIGINT', 0, 1), ('SITEAUTH', 'GROUPNAME', 'UPPER', 30, 1), ('SITEAUTH', 'ORGID', 'UPPER', 8, 1),
 ('SITEAUTH', 'SITEID', 'UPPER', 8, 1),
 ('PERSONGROUPTEAM', 'PERSONGROUPTEAMID', 'BIGINT', 0, 1), ('PERSONGROUPTEAM', 'PERSONGROUP', 'UPPER', 8, 1),
 ('PERSONGROUPTEAM', 'RESPPARTY', 'UPPER', 30, 1),
 ('BBOARDAUDIENCE', 'BBOARDAUDIENCEID', 'BIGINT', 0, 1), ('BBOARDAUDIENCE', 'BULLETINBOARDID', 'UPPER', 20, 1),
 ('BBOARDAUDIENCE', 'MSGORGID', 'UPPER', 8, 1), ('BBOARDAUDIENCE', 'MSGSITEID', 'UPPER', 8, 1),
 ('BBOARDAUDIENCE', 'PERSONGROUP', 'UPPER', 8, 1);
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('CHILDREN', 'CLASSSTRUCTURE', 'CLASSSTRUCTURE', 'parent = :classstructureid'),
 ('CLASSSPEC', 'CLASSSTRUCTURE', 'CLASSSPEC', 'classstructureid = :classstructureid'),
 ('CLASSSPEC', 'CLASSSPEC', 'CLASSSPEC', 'classspecid = :classspecid'),
 ('CLASSSTRUCTURESPECCLASS', 'CLASSSTRUCTURE', 'CLASSSPEC', 'classstructureid = :classstructureid'),
 ('ASSET', 'CLASSSTRUCTURE', 'CLASSUSEWITH', 'classstructureid = :classstructureid and objectname = ''ASSET'''),
 ('LOCATIONS', 'CLASSSTRUCTURE', 'CLASSUSEWITH', 'classstructureid = :classstructureid and objectname = ''LOCATIONS'''),
 ('CLASSSTRUCTURE', 'ASSET', 'CLASSSTRUCTURE', 'classstructureid = :classstructureid'),
 ('CLASSSTRUCTURE', 'LOCATIONS', 'CLASSSTRUCTURE', 'classstructureid = :classstructureid'),
 ('USER', 'PERSON', 'MAXUSER', 'personid = :personid'),
 ('GROUPUSER', 'MAXUSER', 'GROUPUSER', 'userid = :userid'),
 ('MAXGROUP', 'GROUPUSER', 'MAXGROUP', 'groupname = :groupname'),
 ('SECURITYRESTRICT', 'MAXGROUP', 'SECURITYRESTRICT', 'groupname = :groupname'),
 ('CONDITION', 'SECURITYRESTRICT', 'CONDITION', 'conditionnum = :conditionnum'),
 ('PERSON', 'EMAIL', 'PERSON', 'personid = :personid'),
 ('BBORG', 'BULLETINBOARD', 'BBOARDAUDIENCE', 'bulletinboardid = :bulletinboardid and msgorgid is not null and msgsiteid is null'),
 ('BBSITE', 'BULLETINBOARD', 'BBOARDAUDIENCE', 'bulletinboardid = :bulletinboardid and msgsiteid is not null'),
 ('BBGROUP', 'BULLETINBOARD', 'BBOARDAUDIENCE', 'bulletinboardid = :bulletinboardid and persongroup is not null');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('RESTRICTLEVEL', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('RESTRICTLEVEL', 'QUALIFIED', 'QUALIFIED', 'Qualified', 1), ('RESTRICTLEVEL', 'HIDDEN', 'HIDDEN', 'Hidden', 1);
-- the host's group that every user belongs to
insert into maxvars (varname, varvalue) values ('ALLUSERGROUP', 'EVERYONE');
-- commodities, whose item sets the update scripts look up
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('COMMODITIES', 'psdi.mbo.custapp.CustomMboSet', 1, 'COMMODITIESID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('COMMODITIES', 'COMMODITIESID', 'BIGINT', 0, 1), ('COMMODITIES', 'COMMODITY', 'UPPER', 8, 1),
 ('COMMODITIES', 'PARENT', 'UPPER', 8, 1), ('COMMODITIES', 'ITEMSETID', 'UPPER', 8, 1);
-- the tables that the content compare takes last: start centre templates, security groups and long descriptions
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('SCTEMPLATE', 'psdi.mbo.custapp.CustomMboSet', 1, 'SCTEMPLATEID'), ('MAXGROUP', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXGROUPID'),
 ('LONGDESCRIPTION', 'psdi.mbo.custapp.CustomMboSet', 1, 'LONGDESCRIPTIONID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, primarykeycolseq) key (objectname, attributename) values
 ('SCTEMPLATE', 'SCTEMPLATEID', 'BIGINT', 0, 1, null), ('SCTEMPLATE', 'NAME', 'ALN', 30, 1, 1),
 ('SCTEMPLATE', 'DESCRIPTION', 'ALN', 100, 1, null), ('SCTEMPLATE', 'PRESENTATION', 'CLOB', 0, 1, null),
 ('MAXGROUP', 'MAXGROUPID', 'BIGINT', 0, 1, null), ('MAXGROUP', 'GROUPNAME', 'UPPER', 30, 1, 1),
 ('MAXGROUP', 'DESCRIPTION', 'ALN', 100, 1, null),
 ('LONGDESCRIPTION', 'LONGDESCRIPTIONID', 'BIGINT', 0, 1, null), ('LONGDESCRIPTION', 'LDKEY', 'BIGINT', 0, 1, 1),
 ('LONGDESCRIPTION', 'LDOWNERTABLE', 'UPPER', 18, 1, 2), ('LONGDESCRIPTION', 'LDOWNERCOL', 'UPPER', 18, 1, 3),
 ('LONGDESCRIPTION', 'LANGCODE', 'UPPER', 4, 1, 4), ('LONGDESCRIPTION', 'LDTEXT', 'CLOB', 0, 1, null);
-- what the customer agreements read: terms, crafts, companies, currencies, commodities, KPIs and calendars
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('TERM', 'psdi.mbo.custapp.CustomMboSet', 1, 'TERMUID'), ('CRAFT', 'psdi.mbo.custapp.CustomMboSet', 1, 'CRAFTUID'),
 ('CRAFTSKILL', 'psdi.mbo.custapp.CustomMboSet', 1, 'CRAFTSKILLID'), ('COMPANIES', 'psdi.mbo.custapp.CustomMboSet', 1, 'COMPANIESID'),
 ('CURRENCY', 'psdi.mbo.custapp.CustomMboSet', 1, 'CURRENCYID'), ('COMMODITIES', 'psdi.mbo.custapp.CustomMboSet', 1, 'COMMODITIESID'),
 ('KPIMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'KPIMAINID'), ('CALENDAR', 'psdi.mbo.custapp.CustomMboSet', 1, 'CALENDARID'),
 ('SHIFT', 'psdi.mbo.custapp.CustomMboSet', 1, 'SHIFTID'), ('WORKPERIOD', 'psdi.mbo.custapp.CustomMboSet', 1, 'WORKPERIODID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('TERM', 'TERMUID', 'BIGINT', 0, 1), ('TERM', 'TERMID', 'UPPER', 20, 1), ('TERM', 'ORGID', 'UPPER', 8, 1),
 ('TERM', 'DESCRIPTION', 'ALN', 254, 1), ('TERM', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 1), ('TERM', 'CANEDIT', 'YORN', 1, 1),
 ('CRAFT', 'CRAFTUID', 'BIGINT', 0, 1), ('CRAFT', 'CRAFT', 'UPPER', 8, 1), ('CRAFT', 'ORGID', 'UPPER', 8, 1),
 ('CRAFT', 'DESCRIPTION', 'ALN', 100, 1),
 ('CRAFTSKILL', 'CRAFTSKILLID', 'BIGINT', 0, 1), ('CRAFTSKILL', 'CRAFT', 'UPPER', 8, 1), ('CRAFTSKILL', 'SKILLLEVEL', 'UPPER', 15, 1),
 ('CRAFTSKILL', 'ORGID', 'UPPER', 8, 1),
 ('COMPANIES', 'COMPANIESID', 'BIGINT', 0, 1), ('COMPANIES', 'COMPANY', 'UPPER', 12, 1), ('COMPANIES', 'ORGID', 'UPPER', 8, 1),
 ('CURRENCY', 'CURRENCYID', 'BIGINT', 0, 1), ('CURRENCY', 'CURRENCYCODE', 'UPPER', 8, 1), ('CURRENCY', 'ACTIVE', 'YORN', 1, 1),
 ('COMMODITIES', 'COMMODITIESID', 'BIGINT', 0, 1), ('COMMODITIES', 'COMMODITY', 'UPPER', 8, 1), ('COMMODITIES', 'PARENT', 'UPPER', 8, 1),
 ('COMMODITIES', 'ITEMSETID', 'UPPER', 8, 1), ('COMMODITIES', 'DESCRIPTION', 'ALN', 100, 1), ('COMMODITIES', 'SERVICE', 'YORN', 1, 1),
 ('KPIMAIN', 'KPIMAINID', 'BIGINT', 0, 1), ('KPIMAIN', 'KPINAME', 'UPPER', 30, 1), ('KPIMAIN', 'DESCRIPTION', 'ALN', 100, 1),
 ('CALENDAR', 'CALENDARID', 'BIGINT', 0, 1), ('CALENDAR', 'CALNUM', 'UPPER', 8, 1), ('CALENDAR', 'ORGID', 'UPPER', 8, 1),
 ('SHIFT', 'SHIFTID', 'BIGINT', 0, 1), ('SHIFT', 'SHIFTNUM', 'UPPER', 8, 1), ('SHIFT', 'ORGID', 'UPPER', 8, 1),
 ('WORKPERIOD', 'WORKPERIODID', 'BIGINT', 0, 1), ('WORKPERIOD', 'CALNUM', 'UPPER', 8, 1), ('WORKPERIOD', 'SHIFTNUM', 'UPPER', 8, 1),
 ('WORKPERIOD', 'ORGID', 'UPPER', 8, 1), ('WORKPERIOD', 'WORKDATE', 'DATE', 0, 1), ('WORKPERIOD', 'STARTTIME', 'TIME', 0, 1),
 ('WORKPERIOD', 'ENDTIME', 'TIME', 0, 1);
-- security groups, their users and row restrictions; solutions and service items (issue 9)
merge into maxobject (objectname, classname, persistent, uniquecolumnname, extendsobject, entityname) key (objectname) values
 ('CONDITION', 'psdi.app.system.ConditionSet', 1, 'CONDITIONID', null, null),
 ('SECURITYRESTRICT', 'psdi.app.signature.SecurityRestrictSet', 1, 'SECURITYRESTRICTID', null, null),
 ('MAXGROUP', 'psdi.app.signature.MaxGroupSet', 1, 'MAXGROUPID', null, null),
 ('GROUPUSER', 'psdi.mbo.custapp.CustomMboSet', 1, 'GROUPUSERID', null, null),
 ('MAXUSER', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXUSERID', null, null),
 ('SOLUTION', 'psdi.mbo.custapp.CustomMboSet', 1, 'SOLUTIONID', null, null),
 ('SERVICEITEMS', 'psdi.mbo.custapp.CustomMboSet', 1, 'ITEMID', 'ITEM', 'ITEM');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('CONDITION', 'CONDITIONID', 'BIGINT', 0, 1), ('CONDITION', 'CONDITIONNUM', 'UPPER', 25, 1),
 ('CONDITION', 'DESCRIPTION', 'ALN', 100, 1), ('CONDITION', 'TYPE', 'UPPER', 10, 1),
 ('CONDITION', 'EXPRESSION', 'ALN', 4000, 1), ('CONDITION', 'CLASSNAME', 'ALN', 256, 1),
 ('SECURITYRESTRICT', 'SECURITYRESTRICTID', 'BIGINT', 0, 1), ('SECURITYRESTRICT', 'GROUPNAME', 'UPPER', 30, 1),
 ('SECURITYRESTRICT', 'APP', 'UPPER', 10, 1), ('SECURITYRESTRICT', 'OBJECTNAME', 'UPPER', 30, 1),
 ('SECURITYRESTRICT', 'ATTRIBUTENAME', 'UPPER', 50, 1), ('SECURITYRESTRICT', 'REEVALUATE', 'YORN', 1, 1),
 ('SECURITYRESTRICT', 'RESTRICTION', 'UPPER', 20, 1), ('SECURITYRESTRICT', 'CONDITIONNUM', 'UPPER', 25, 1),
 ('SECURITYRESTRICT', 'TYPE', 'UPPER', 10, 1),
 ('MAXGROUP', 'MAXGROUPID', 'BIGINT', 0, 1), ('MAXGROUP', 'GROUPNAME', 'UPPER', 30, 1), ('MAXGROUP', 'DESCRIPTION', 'ALN', 100, 1),
 ('GROUPUSER', 'GROUPUSERID', 'BIGINT', 0, 1), ('GROUPUSER', 'USERID', 'UPPER', 30, 1), ('GROUPUSER', 'GROUPNAME', 'UPPER', 30, 1),
 ('MAXUSER', 'MAXUSERID', 'BIGINT', 0, 1), ('MAXUSER', 'USERID', 'UPPER', 30, 1), ('MAXUSER', 'PERSONID', 'UPPER', 30, 1),
 ('MAXUSER', 'STATUS', 'UPPER', 20, 1),
 ('SOLUTION', 'SOLUTIONID', 'BIGINT', 0, 1), ('SOLUTION', 'SOLUTION', 'UPPER', 20, 1);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('RESTRICTLEVEL', 'SYNONYM', 'UPPER', 20), ('RESTRICTTYPE', 'SYNONYM', 'UPPER', 10), ('CONDTYPE', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('RESTRICTLEVEL', 'QUALIFIED', 'QUALIFIED', 'Qualified', 1), ('RESTRICTLEVEL', 'HIDDEN', 'HIDDEN', 'Hidden', 1),
 ('RESTRICTTYPE', 'ROW', 'ROW', 'Row', 1), ('RESTRICTTYPE', 'ATTRIBUTE', 'ATTRIBUTE', 'Attribute', 1),
 ('CONDTYPE', 'EXPRESSION', 'EXPRESSION', 'Expression', 1), ('CONDTYPE', 'CLASS', 'CLASS', 'Class', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('MAXGROUP', 'SECURITYRESTRICT', 'SECURITYRESTRICT', 'groupname = :groupname'),
 ('MAXGROUP', 'GROUPOBJRESTRICT', 'SECURITYRESTRICT', 'groupname = :groupname and objectname is not null'),
 ('GROUPUSER', 'MAXGROUP', 'MAXGROUP', 'groupname = :groupname'),
 ('MAXUSER', 'GROUPUSER', 'GROUPUSER', 'userid = :userid'),
 ('PERSON', 'USER', 'MAXUSER', 'personid = :personid'),
 ('SECURITYRESTRICT', 'CONDITION', 'CONDITION', 'conditionnum = :conditionnum');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, autokeyname) key (objectname, attributename) values
 ('CONDITION', 'CONDITIONNUM', 'UPPER', 25, 1, 'CONDITIONNUM');
merge into autokey (autokeyname, seed) key (autokeyname) values ('CONDITIONNUM', 1000);
-- a work order's labor, material, service and tool lines that a price schedule prices (issue 5; minimal)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('LABTRANS', 'psdi.mbo.custapp.CustomMboSet', 1, 'LABTRANSID'), ('MATUSETRANS', 'psdi.mbo.custapp.CustomMboSet', 1, 'MATUSETRANSID'),
 ('SERVRECTRANS', 'psdi.mbo.custapp.CustomMboSet', 1, 'SERVRECTRANSID'), ('TOOLTRANS', 'psdi.mbo.custapp.CustomMboSet', 1, 'TOOLTRANSID');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent) key (objectname, attributename) values
 ('LABTRANS', 'LABTRANSID', 'BIGINT', 0, 0, 1), ('LABTRANS', 'REFWO', 'UPPER', 10, 0, 1), ('LABTRANS', 'SITEID', 'UPPER', 8, 0, 1),
 ('LABTRANS', 'ORGID', 'UPPER', 8, 0, 1), ('LABTRANS', 'CRAFT', 'UPPER', 8, 0, 1), ('LABTRANS', 'SKILLLEVEL', 'UPPER', 15, 0, 1),
 ('LABTRANS', 'TRANSTYPE', 'UPPER', 16, 0, 1), ('LABTRANS', 'REGULARHRS', 'DECIMAL', 0, 2, 1),
 ('LABTRANS', 'PREMIUMPAYHOURS', 'DECIMAL', 0, 2, 1), ('LABTRANS', 'STARTDATE', 'DATE', 0, 0, 1),
 ('LABTRANS', 'STARTTIME', 'TIME', 0, 0, 1), ('LABTRANS', 'OUTSIDE', 'YORN', 1, 0, 1), ('LABTRANS', 'VENDOR', 'UPPER', 12, 0, 1),
 ('LABTRANS', 'LINECOST', 'AMOUNT', 0, 2, 1),
 ('MATUSETRANS', 'MATUSETRANSID', 'BIGINT', 0, 0, 1),
 ('MATUSETRANS', 'SITEID', 'UPPER', 8, 0, 1), ('MATUSETRANS', 'ITEMNUM', 'UPPER', 30, 0, 1),
 ('MATUSETRANS', 'ITEMSETID', 'UPPER', 8, 0, 1), ('MATUSETRANS', 'LINECOST', 'AMOUNT', 0, 2, 1),
 ('SERVRECTRANS', 'SERVRECTRANSID', 'BIGINT', 0, 0, 1), ('SERVRECTRANS', 'REFWO', 'UPPER', 10, 0, 1),
 ('SERVRECTRANS', 'SITEID', 'UPPER', 8, 0, 1), ('SERVRECTRANS', 'ITEMNUM', 'UPPER', 30, 0, 1),
 ('SERVRECTRANS', 'ITEMSETID', 'UPPER', 8, 0, 1), ('SERVRECTRANS', 'LINECOST', 'AMOUNT', 0, 2, 1),
 ('SERVRECTRANS', 'LOADEDCOST', 'AMOUNT', 0, 2, 1),
 ('TOOLTRANS', 'TOOLTRANSID', 'BIGINT', 0, 0, 1), ('TOOLTRANS', 'REFWO', 'UPPER', 10, 0, 1),
 ('TOOLTRANS', 'SITEID', 'UPPER', 8, 0, 1), ('TOOLTRANS', 'ITEMNUM', 'UPPER', 30, 0, 1),
 ('TOOLTRANS', 'ITEMSETID', 'UPPER', 8, 0, 1), ('TOOLTRANS', 'LINECOST', 'AMOUNT', 0, 2, 1),
 ('ITEM', 'ITEMSETID', 'UPPER', 8, 0, 1), ('ITEM', 'COMMODITY', 'UPPER', 8, 0, 1), ('ITEM', 'COMMODITYGROUP', 'UPPER', 8, 0, 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('MATUSETRANS', 'ITEM', 'ITEM', 'itemnum = :itemnum and itemsetid = :itemsetid'),
 ('TOOLTRANS', 'ITEM', 'ITEM', 'itemnum = :itemnum and itemsetid = :itemsetid');
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('MAXDOMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXDOMAINID'), ('MAXVARS', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXVARSID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('MAXDOMAIN', 'MAXDOMAINID', 'BIGINT', 0, 1), ('MAXDOMAIN', 'DOMAINID', 'UPPER', 18, 1), ('MAXDOMAIN', 'DOMAINTYPE', 'UPPER', 16, 1),
 ('MAXVARS', 'MAXVARSID', 'BIGINT', 0, 1), ('MAXVARS', 'VARNAME', 'UPPER', 18, 1), ('MAXVARS', 'VARVALUE', 'ALN', 512, 1),
 ('MAXVARS', 'ORGID', 'UPPER', 8, 1), ('MAXVARS', 'SITEID', 'UPPER', 8, 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('MAXDOMAIN', 'SYNONYMDOMAIN', 'SYNONYMDOMAIN', 'domainid = :domainid');
-- a ticket's internal priority and its list (issue 4: the add-on's internal-priority field)
merge into maxattribute (objectname, attributename, maxtype, length, persistent, domainid) key (objectname, attributename) values
 ('TICKET', 'INTERNALPRIORITY', 'INTEGER', 0, 1, 'TICKETPRIORITY');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('TICKETPRIORITY', 'NUMERIC', 'INTEGER', 0);
merge into numericdomain (domainid, value, description) key (domainid, value) values
 ('TICKETPRIORITY', 1, 'Urgent'), ('TICKETPRIORITY', 2, 'High'), ('TICKETPRIORITY', 3, 'Medium');
-- the operating view of a location
merge into maxobject (objectname, classname, persistent, extendsobject, entityname, uniquecolumnname) key (objectname) values
 ('LOCOPER', 'psdi.mbo.custapp.CustomMboSet', 1, 'LOCATIONS', 'LOCATIONS', 'LOCATIONSID');
-- what names a calendar: the objects a calendar's delete checks (issue 7)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('CALENDAR', 'psdi.mbo.custapp.CustomMboSet', 1, 'CALENDARID'),
 ('ASSETSTATUS', 'psdi.mbo.custapp.CustomMboSet', 1, 'ASSETSTATUSID'),
 ('PERSONCAL', 'psdi.mbo.custapp.CustomMboSet', 1, 'PERSONCALID'),
 ('PM', 'psdi.mbo.custapp.CustomMboSet', 1, 'PMUID'),
 ('JOBPLAN', 'psdi.mbo.custapp.CustomMboSet', 1, 'JOBPLANID'),
 ('LOCOPER', 'psdi.mbo.custapp.CustomMboSet', 1, 'LOCOPERID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('ASSET', 'CALNUM', 'UPPER', 8, 1), ('WORKORDER', 'CALENDAR', 'UPPER', 8, 1),
 ('ASSETSTATUS', 'ASSETSTATUSID', 'BIGINT', 0, 1), ('ASSETSTATUS', 'CALNUM', 'UPPER', 8, 1), ('ASSETSTATUS', 'ORGID', 'UPPER', 8, 1),
 ('PERSONCAL', 'PERSONCALID', 'BIGINT', 0, 1), ('PERSONCAL', 'CALNUM', 'UPPER', 8, 1), ('PERSONCAL', 'ORGID', 'UPPER', 8, 1),
 ('PM', 'PMUID', 'BIGINT', 0, 1), ('PM', 'CALENDAR', 'UPPER', 8, 1), ('PM', 'ORGID', 'UPPER', 8, 1),
 ('JOBPLAN', 'JOBPLANID', 'BIGINT', 0, 1), ('JOBPLAN', 'CALENDAR', 'UPPER', 8, 1), ('JOBPLAN', 'ORGID', 'UPPER', 8, 1),
 ('LOCOPER', 'LOCOPERID', 'BIGINT', 0, 1), ('LOCOPER', 'CALNUM', 'UPPER', 8, 1), ('LOCOPER', 'ORGID', 'UPPER', 8, 1);
-- work orders and tickets: their classes as views, the attributes and relationships the jobs use (issue 7)
merge into maxobject (objectname, classname, persistent, uniquecolumnname, extendsobject, entityname) key (objectname) values
 ('WORKORDER', 'psdi.mbo.custapp.CustomMboSet', 1, 'WORKORDERID', null, null),
 ('WOACTIVITY', 'psdi.mbo.custapp.CustomMboSet', 1, 'WORKORDERID', 'WORKORDER', 'WORKORDER'),
 ('WOCHANGE', 'psdi.mbo.custapp.CustomMboSet', 1, 'WORKORDERID', 'WORKORDER', 'WORKORDER'),
 ('WORELEASE', 'psdi.mbo.custapp.CustomMboSet', 1, 'WORKORDERID', 'WORKORDER', 'WORKORDER'),
 ('SR', 'psdi.mbo.custapp.CustomMboSet', 1, 'TICKETUID', 'TICKET', 'TICKET'),
 ('INCIDENT', 'psdi.mbo.custapp.CustomMboSet', 1, 'TICKETUID', 'TICKET', 'TICKET'),
 ('PROBLEM', 'psdi.mbo.custapp.CustomMboSet', 1, 'TICKETUID', 'TICKET', 'TICKET'),
 ('WOSTATUS', 'psdi.mbo.custapp.CustomMboSet', 1, 'WOSTATUSID', null, null),
 ('TKSTATUS', 'psdi.mbo.custapp.CustomMboSet', 1, 'TKSTATUSID', null, null);
merge into maxview (viewname, viewwhere) key (viewname) values
 ('WOACTIVITY', 'woclass = ''ACTIVITY'''), ('WOCHANGE', 'woclass = ''CHANGE'''), ('WORELEASE', 'woclass = ''RELEASE'''),
 ('SR', 'class = ''SR'''), ('INCIDENT', 'class = ''INCIDENT'''), ('PROBLEM', 'class = ''PROBLEM''');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, domainid, classname) key (objectname, attributename) values
 ('WORKORDER', 'STATUS', 'UPPER', 16, 1, 'WOSTATUS', null), ('WORKORDER', 'WOCLASS', 'UPPER', 16, 1, null, null),
 ('WORKORDER', 'LOCATION', 'UPPER', 12, 1, null, 'psdi.app.workorder.FldWOLoc'),
 ('WORKORDER', 'ASSETNUM', 'UPPER', 12, 1, null, 'psdi.app.workorder.FldWOAssetnum'),
 ('WORKORDER', 'CINUM', 'UPPER', 150, 1, null, 'psdi.app.workorder.FldWOCINum'),
 ('WORKORDER', 'PARENT', 'UPPER', 10, 1, null, 'psdi.app.workorder.FldWOParent'),
 ('WORKORDER', 'ISTASK', 'YORN', 1, 1, null, null), ('WORKORDER', 'TASKID', 'INTEGER', 0, 1, null, null),
 ('WORKORDER', 'WOGROUP', 'UPPER', 10, 1, null, null), ('WORKORDER', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, null, null),
 ('TICKET', 'STATUS', 'UPPER', 10, 1, 'TKSTATUS', null),
 ('TICKET', 'LOCATION', 'UPPER', 12, 1, null, 'psdi.app.ticket.FldTKLoc'),
 ('TICKET', 'ASSETNUM', 'UPPER', 12, 1, null, 'psdi.app.ticket.FldTKAssetnum'),
 ('TICKET', 'CINUM', 'UPPER', 150, 1, null, 'psdi.app.ticket.FldTKCINum'),
 ('TICKET', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, null, null),
 ('WOSTATUS', 'WOSTATUSID', 'BIGINT', 0, 1, null, null), ('WOSTATUS', 'WONUM', 'UPPER', 10, 1, null, null),
 ('WOSTATUS', 'SITEID', 'UPPER', 8, 1, null, null), ('WOSTATUS', 'STATUS', 'UPPER', 16, 1, null, null),
 ('WOSTATUS', 'CHANGEDATE', 'DATETIME', 0, 1, null, null), ('WOSTATUS', 'MEMO', 'ALN', 254, 1, null, null),
 ('TKSTATUS', 'TKSTATUSID', 'BIGINT', 0, 1, null, null), ('TKSTATUS', 'TICKETID', 'UPPER', 10, 1, null, null),
 ('TKSTATUS', 'CLASS', 'UPPER', 16, 1, null, null), ('TKSTATUS', 'STATUS', 'UPPER', 10, 1, null, null),
 ('TKSTATUS', 'CHANGEDATE', 'DATETIME', 0, 1, null, null), ('TKSTATUS', 'MEMO', 'ALN', 254, 1, null, null);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('WOSTATUS', 'SYNONYM', 'UPPER', 16), ('TKSTATUS', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('WOSTATUS', 'WAPPR', 'WAPPR', 'Waiting on approval', 1), ('WOSTATUS', 'APPR', 'APPR', 'Approved', 1),
 ('WOSTATUS', 'INPRG', 'INPRG', 'In progress', 1), ('WOSTATUS', 'COMP', 'COMP', 'Completed', 1),
 ('WOSTATUS', 'CLOSE', 'CLOSE', 'Closed', 1), ('WOSTATUS', 'CAN', 'CAN', 'Canceled', 1),
 ('TKSTATUS', 'NEW', 'NEW', 'New', 1), ('TKSTATUS', 'QUEUED', 'QUEUED', 'Queued', 1),
 ('TKSTATUS', 'INPROG', 'INPROG', 'In progress', 1), ('TKSTATUS', 'RESOLVED', 'RESOLVED', 'Resolved', 1),
 ('TKSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1),
 ('WOCLASS', 'WORKORDER', 'WORKORDER', 'Work order', 1), ('WOCLASS', 'ACTIVITY', 'ACTIVITY', 'Activity', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('WORKORDER', 'LOCATION', 'LOCATIONS', 'location = :location and siteid = :siteid'),
 ('WORKORDER', 'WO_LOCATION', 'LOCATIONS', 'location = :location and siteid = :siteid'),
 ('WORKORDER', 'ASSET', 'ASSET', 'assetnum = :assetnum and siteid = :siteid'),
 ('WORKORDER', 'CI', 'CI', 'cinum = :cinum'),
 ('WORKORDER', 'PARENT', 'WORKORDER', 'wonum = :parent and siteid = :siteid'),
 ('WORKORDER', 'CHILDREN', 'WORKORDER', 'parent = :wonum and siteid = :siteid'),
 ('WORKORDER', 'WOSTATUS', 'WOSTATUS', 'wonum = :wonum and siteid = :siteid'),
 ('TICKET', 'LOCATION', 'LOCATIONS', 'location = :location and siteid = :siteid'),
 ('TICKET', 'ASSET', 'ASSET', 'assetnum = :assetnum and siteid = :siteid'),
 ('TICKET', 'CI', 'CI', 'cinum = :cinum'),
 ('TICKET', 'TKSTATUS', 'TKSTATUS', 'ticketid = :ticketid and class = :class');
-- reconciliation tasks' rules and filters, and the deployed assets a run reads
merge into maxobject (objectname, classname, persistent) key (objectname) values
 ('RECONTASKCOMP', 'psdi.app.recontask.ReconTaskCompSet', 1), ('RECONTASKLINK', 'psdi.app.recontask.ReconTaskLinkSet', 1),
 ('RECONTASKFILTER', 'psdi.app.rcntskfltr.ReconTaskFilterSet', 1), ('DEPLOYEDASSET', 'psdi.mbo.custapp.CustomMboSet', 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('RECONTASK', 'FILTERNAME', 'UPPER', 20, 1, 'psdi.app.recontask.FldReconTaskFilterName'),
 ('RECONTASKCOMP', 'RECONTASKCOMPID', 'BIGINT', 0, 1, null), ('RECONTASKCOMP', 'TASKNAME', 'UPPER', 20, 1, null),
 ('RECONTASKCOMP', 'COMPRULENAME', 'UPPER', 20, 1, 'psdi.app.recontask.FldReconTaskCompRuleName'),
 ('RECONTASKLINK', 'RECONTASKLINKID', 'BIGINT', 0, 1, null), ('RECONTASKLINK', 'TASKNAME', 'UPPER', 20, 1, null),
 ('RECONTASKLINK', 'LINKRULENAME', 'UPPER', 20, 1, 'psdi.app.recontask.FldReconTaskLinkRuleName'),
 ('RECONTASKFILTER', 'RECONTASKFILTERID', 'BIGINT', 0, 1, null), ('RECONTASKFILTER', 'FILTERNAME', 'UPPER', 20, 1, null),
 ('RECONTASKFILTER', 'WHERECLAUSE', 'ALN', 4000, 1, null),
 ('DEPLOYEDASSET', 'DEPLOYEDASSETID', 'BIGINT', 0, 1, null), ('DEPLOYEDASSET', 'NODENAME', 'UPPER', 64, 1, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('RECONTASK', 'RECONTASK_RECONTASKCOMP', 'RECONTASKCOMP', 'taskname = :taskname'),
 ('RECONTASK', 'RECONTASK_RECONTASKLINK', 'RECONTASKLINK', 'taskname = :taskname');
merge into recondataset (objectname, classname) key (objectname) values
 ('ASSET', 'psdi.app.recontask.engine.dataset.AssetDataSet'), ('CI', 'psdi.app.recontask.engine.dataset.CIDataSet'),
 ('DEPLOYEDASSET', 'psdi.app.recontask.engine.dataset.DPADataSet');
-- communications: a communication's recipients by role, person and person group
merge into maxobject (objectname, classname, persistent) key (objectname) values
 ('COMMLOG', 'psdi.common.commlog.CommLogSet', 1), ('MAXROLE', 'psdi.common.role.MaxRoleSet', 1),
 ('PERSONGROUP', 'psdi.mbo.custapp.CustomMboSet', 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, domainid) key (objectname, attributename) values
 ('COMMLOG', 'COMMLOGID', 'BIGINT', 0, 1, null), ('COMMLOG', 'SUBJECT', 'ALN', 254, 1, null),
 ('COMMLOG', 'SENDTO', 'ALN', 4000, 1, null), ('COMMLOG', 'CC', 'ALN', 4000, 1, null), ('COMMLOG', 'BCC', 'ALN', 4000, 1, null),
 ('MAXROLE', 'MAXROLEID', 'BIGINT', 0, 1, null), ('MAXROLE', 'MAXROLE', 'UPPER', 30, 1, null),
 ('MAXROLE', 'TYPE', 'UPPER', 20, 1, 'ROLETYPE'), ('MAXROLE', 'VALUE', 'ALN', 4000, 1, null),
 ('MAXROLE', 'ISBROADCAST', 'YORN', 1, 1, null), ('MAXROLE', 'ISEMAILDATASET', 'YORN', 1, 1, null),
 ('MAXROLE', 'SENDTO', 'YORN', 1, 0, null), ('MAXROLE', 'CC', 'YORN', 1, 0, null), ('MAXROLE', 'BCC', 'YORN', 1, 0, null),
 ('EMAIL', 'SENDTO', 'YORN', 1, 0, null), ('EMAIL', 'CC', 'YORN', 1, 0, null), ('EMAIL', 'BCC', 'YORN', 1, 0, null),
 ('PERSONGROUP', 'PERSONGROUPID', 'BIGINT', 0, 1, null), ('PERSONGROUP', 'PERSONGROUP', 'UPPER', 8, 1, null),
 ('PERSONGROUP', 'SENDTO', 'YORN', 1, 0, null), ('PERSONGROUP', 'CC', 'YORN', 1, 0, null), ('PERSONGROUP', 'BCC', 'YORN', 1, 0, null);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('ROLETYPE', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('ROLETYPE', 'PERSON', 'PERSON', 'A person', 1), ('ROLETYPE', 'PERSONGROUP', 'PERSONGROUP', 'A person group', 1),
 ('ROLETYPE', 'EMAILADDRESS', 'EMAILADDRESS', 'An e-mail address', 1),
 ('ROLETYPE', 'CUSTOM', 'CUSTOM', 'Resolved by a class of its own', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('MAXROLE', 'PERSON', 'PERSON', 'personid = :value'), ('MAXROLE', 'PERSONGROUP', 'PERSONGROUP', 'persongroup = :value'),
 ('PERSONGROUP', 'ALLPEOPLEINPERSONGROUP', 'PERSON', 'personid in (select respparty from persongroupteam where persongroup = :persongroup)');
-- the SQL expression builder dialog's record
merge into maxobject (objectname, classname, persistent) key (objectname) values ('SQLEXPRESSION', 'psdi.app.system.virtual.SQLExpressionSet', 0);
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('SQLEXPRESSION', 'USERSQL', 'ALN', 4000, 0);
-- the organization options record and the status domains its lists draw on
merge into maxobject (objectname, classname, persistent) key (objectname) values ('MAXVARINPUT', 'psdi.app.system.virtual.MaxVarInputSet', 0);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('MAXVARINPUT', 'USESLARANKING', 'YORN', 1, 0, 'psdi.app.system.virtual.FldUseSlaRanking');
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values ('ORGANIZATION', 'MAXVARINPUT', 'MAXVARINPUT', '1=1');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('WOSTATUS', 'SYNONYM', 'UPPER', 16), ('SRSTATUS', 'SYNONYM', 'UPPER', 16), ('INCIDENTSTATUS', 'SYNONYM', 'UPPER', 16),
 ('PROBLEMSTATUS', 'SYNONYM', 'UPPER', 16);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('WOSTATUS', 'WAPPR', 'WAPPR', 'Waiting on approval', 1), ('WOSTATUS', 'COMP', 'COMP', 'Completed', 1), ('WOSTATUS', 'CLOSE', 'CLOSE', 'Closed', 1),
 ('SRSTATUS', 'NEW', 'NEW', 'New', 1), ('SRSTATUS', 'RESOLVED', 'RESOLVED', 'Resolved', 1), ('SRSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1),
 ('INCIDENTSTATUS', 'NEW', 'NEW', 'New', 1), ('INCIDENTSTATUS', 'RESOLVED', 'RESOLVED', 'Resolved', 1), ('INCIDENTSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1),
 ('PROBLEMSTATUS', 'NEW', 'NEW', 'New', 1), ('PROBLEMSTATUS', 'RESOLVED', 'RESOLVED', 'Resolved', 1), ('PROBLEMSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('MAXDOMAIN', 'ALNDOMAIN', 'ALNDOMAIN', 'domainid = :domainid'), ('MAXDOMAIN', 'NUMERICDOMAIN', 'NUMERICDOMAIN', 'domainid = :domainid');
merge into maxobject (objectname, classname, persistent) key (objectname) values ('RECONASSETRESULT', 'psdi.mbo.custapp.CustomMboSet', 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('RECONASSETRESULT', 'RECONASSETRESULTID', 'BIGINT', 0, 1), ('RECONASSETRESULT', 'RECONTASKID', 'BIGINT', 0, 1);
-- Issue 8: the host fields that gathering billable records reads
merge into maxattribute (objectname, attributename, maxtype, length, persistent, defaultvalue) key (objectname, attributename) values
 ('LABTRANS', 'GENAPPRSERVRECEIPT', 'YORN', 1, 1, '0'), ('TICKET', 'ASSETSITEID', 'UPPER', 8, 1, null);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('SRSTATUS', 'SYNONYM', 'UPPER', 10), ('INCIDENTSTATUS', 'SYNONYM', 'UPPER', 10), ('PROBLEMSTATUS', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('SRSTATUS', 'NEW', 'NEW', 'New', 1), ('SRSTATUS', 'RESOLVED', 'RESOLVED', 'Resolved', 1), ('SRSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1),
 ('INCIDENTSTATUS', 'NEW', 'NEW', 'New', 1), ('INCIDENTSTATUS', 'RESOLVED', 'RESOLVED', 'Resolved', 1),
 ('INCIDENTSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1),
 ('PROBLEMSTATUS', 'NEW', 'NEW', 'New', 1), ('PROBLEMSTATUS', 'RESOLVED', 'RESOLVED', 'Resolved', 1),
 ('PROBLEMSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1);
-- a work order's planned labor, material, service and tool lines (issue 7)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('WPLABOR', 'psdi.mbo.custapp.CustomMboSet', 1, 'WPLABORID'), ('WPMATERIAL', 'psdi.mbo.custapp.CustomMboSet', 1, 'WPITEMID'),
 ('WPEDITSETTING', 'psdi.mbo.custapp.CustomMboSet', 1, 'WPEDITSETTINGID'),
 ('WPSERVICE', 'psdi.mbo.custapp.CustomMboSet', 1, 'WPITEMID'), ('WPTOOL', 'psdi.mbo.custapp.CustomMboSet', 1, 'WPITEMID');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname) key (objectname, attributename) values
 ('WPLABOR', 'WPLABORID', 'BIGINT', 0, 0, 1, null), ('WPLABOR', 'WONUM', 'UPPER', 10, 0, 1, null),
 ('WPLABOR', 'SITEID', 'UPPER', 8, 0, 1, null), ('WPLABOR', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('WPLABOR', 'CRAFT', 'UPPER', 8, 0, 1, 'psdi.app.workorder.FldWPLaborCraft'),
 ('WPLABOR', 'SKILLLEVEL', 'UPPER', 15, 0, 1, 'psdi.app.workorder.FldWPLaborSkillLevel'),
 ('WPLABOR', 'VENDOR', 'UPPER', 12, 0, 1, 'psdi.app.workorder.FldWpLaborVendor'),
 ('WPLABOR', 'CONTRACTNUM', 'UPPER', 8, 0, 1, 'psdi.app.workorder.FldWPLaborContract'),
 ('WPLABOR', 'QUANTITY', 'INTEGER', 0, 0, 1, null), ('WPLABOR', 'LABORHRS', 'DECIMAL', 0, 2, 1, null),
 ('WPLABOR', 'RATE', 'AMOUNT', 0, 2, 1, null),
 ('WPLABOR', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.app.workorder.FldWpLaborLineCost'),
 ('WPMATERIAL', 'WPITEMID', 'BIGINT', 0, 0, 1, null), ('WPMATERIAL', 'WONUM', 'UPPER', 10, 0, 1, null),
 ('WPMATERIAL', 'SITEID', 'UPPER', 8, 0, 1, null), ('WPMATERIAL', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('WPMATERIAL', 'ITEMNUM', 'UPPER', 30, 0, 1, 'psdi.app.workorder.FldWpMatItemNum'), ('WPMATERIAL', 'ITEMSETID', 'UPPER', 8, 0, 1, null),
 ('WPMATERIAL', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.app.workorder.FldWpMatLineCost'),
 ('WPSERVICE', 'WPITEMID', 'BIGINT', 0, 0, 1, null), ('WPSERVICE', 'WONUM', 'UPPER', 10, 0, 1, null),
 ('WPSERVICE', 'SITEID', 'UPPER', 8, 0, 1, null), ('WPSERVICE', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('WPSERVICE', 'ITEMNUM', 'UPPER', 30, 0, 1, 'psdi.app.workorder.FldWpSerItemNum'), ('WPSERVICE', 'ITEMSETID', 'UPPER', 8, 0, 1, null),
 ('WPSERVICE', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.app.workorder.FldWpSerLineCost'),
 ('WPTOOL', 'WPITEMID', 'BIGINT', 0, 0, 1, null), ('WPTOOL', 'WONUM', 'UPPER', 10, 0, 1, null),
 ('WPTOOL', 'SITEID', 'UPPER', 8, 0, 1, null), ('WPTOOL', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('WPTOOL', 'ITEMNUM', 'UPPER', 30, 0, 1, null), ('WPTOOL', 'ITEMSETID', 'UPPER', 8, 0, 1, null),
 ('WPTOOL', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.app.workorder.FldWpToolLineCost'),
 ('WORKORDER', 'REPORTDATE', 'DATETIME', 0, 0, 1, null),
 ('SERVRECTRANS', 'LINETYPE', 'UPPER', 15, 0, 1, null), ('SERVRECTRANS', 'PONUM', 'UPPER', 8, 0, 1, null),
 ('MATUSETRANS', 'LINETYPE', 'UPPER', 15, 0, 1, null), ('MATUSETRANS', 'PONUM', 'UPPER', 8, 0, 1, null),
 ('MATUSETRANS', 'ISSUETYPE', 'UPPER', 20, 0, 1, null),
 ('MATUSETRANS', 'REFWO', 'UPPER', 10, 0, 1, 'psdi.app.inventory.FldMatUseTransRefWo'),
 ('WPEDITSETTING', 'WPEDITSETTINGID', 'BIGINT', 0, 0, 1, null), ('WPEDITSETTING', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('WPEDITSETTING', 'STATUS', 'UPPER', 16, 0, 1, null);
-- planned materials, services and tools draw their ids from one planned-item series
merge into maxattribute (objectname, attributename, sequencename) key (objectname, attributename) values
 ('WPMATERIAL', 'WPITEMID', 'WPITEMSEQ'), ('WPSERVICE', 'WPITEMID', 'WPITEMSEQ'), ('WPTOOL', 'WPITEMID', 'WPITEMSEQ');
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('WORKORDER', 'WPLABOR', 'WPLABOR', 'wonum = :wonum and siteid = :siteid'),
 ('WORKORDER', 'WPMATERIAL', 'WPMATERIAL', 'wonum = :wonum and siteid = :siteid'),
 ('WORKORDER', 'WPSERVICE', 'WPSERVICE', 'wonum = :wonum and siteid = :siteid'),
 ('WORKORDER', 'WPTOOL', 'WPTOOL', 'wonum = :wonum and siteid = :siteid'),
 ('WPMATERIAL', 'ITEM', 'ITEM', 'itemnum = :itemnum and itemsetid = :itemsetid'),
 ('WPSERVICE', 'ITEM', 'ITEM', 'itemnum = :itemnum and itemsetid = :itemsetid'),
 ('WPTOOL', 'ITEM', 'ITEM', 'itemnum = :itemnum and itemsetid = :itemsetid'),
 ('SERVRECTRANS', 'PLUSPITEM', 'ITEM', 'itemnum = :itemnum and itemsetid = :itemsetid'),
 ('MATUSETRANS', 'WORKORDER', 'WORKORDER', 'wonum = :refwo and siteid = :siteid');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('LINETYPE', 'SYNONYM', 'UPPER', 15);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('LINETYPE', 'ITEM', 'ITEM', 'Item', 1), ('LINETYPE', 'MATERIAL', 'MATERIAL', 'Material', 1), ('LINETYPE', 'SERVICE', 'SERVICE', 'Service', 1),
 ('LINETYPE', 'STDSERVICE', 'STDSERVICE', 'Standard service', 1), ('LINETYPE', 'TOOL', 'TOOL', 'Tool', 1);

-- SLAs, escalations, actions, calendars and cron tasks, and what the service agreement jobs read of tickets
-- and work orders
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('SLACOMMITMENTS', 'psdi.mbo.custapp.CustomMboSet', 1, 'COMMITMENTID'),
 ('SLAASSETLOC', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('SLARECORDS', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('SLAKPI', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('SLACONTRACT', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('RELATEDSLA', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('ESCALATION', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('ESCREFPOINT', 'psdi.app.escalation.EscalationReferencePointSet', 1, 'REFPOINTID'),
 ('ESCNOTIFICATION', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('ACTION', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('ACTIONGROUP', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('COMMTEMPLATE', 'psdi.common.commtmplt.CommTemplateSet', 1, null),
 ('CALENDAR', 'psdi.mbo.custapp.CustomMboSet', 1, 'CALENDARID'),
 ('SHIFT', 'psdi.mbo.custapp.CustomMboSet', 1, 'SHIFTID'),
 ('WORKPERIOD', 'psdi.mbo.custapp.CustomMboSet', 1, 'WORKPERIODID'),
 ('CRONTASKDEF', 'psdi.app.system.CrontaskDefSet', 1, null),
 ('CRONTASKINSTANCE', 'psdi.app.system.CrontaskInstanceSet', 1, null),
 ('CLASSANCESTOR', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('TKTEMPLATE', 'psdi.app.ticket.TKTemplateSet', 1, null),
 ('JOBPLAN', 'psdi.mbo.custapp.CustomMboSet', 1, 'JOBPLANID'),
 ('LOCANCESTOR', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('ASSETANCESTOR', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('SLACHANGESTATUS', 'psdi.app.sla.virtual.SLAChangeStatusSet', 0, null),
 ('WORKORDER', 'psdi.app.workorder.WOSet', 1, null),
 ('SITE', 'psdi.app.site.SiteSet', 1, 'SITEUID'),
 ('MAXAPPS', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXAPPSID'),
 ('MAXATTRIBUTE', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXATTRIBUTEID'),
 ('MAXDOMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXDOMAINID');
merge into maxobject (objectname, classname, persistent, extendsobject, entityname, uniquecolumnname) key (objectname) values
 ('SR', 'psdi.app.ticket.TicketSet', 1, 'TICKET', 'TICKET', 'TICKETUID');
merge into maxview (viewname, viewwhere) key (viewname) values ('SR', 'class = ''SR''');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid, autokeyname) key (objectname, attributename) values
 ('SLACOMMITMENTS', 'COMMITMENTID', 'BIGINT', 0, 1, null, null, null), ('SLAASSETLOC', 'SLAASSETLOCID', 'BIGINT', 0, 1, null, null, null),
 ('SLARECORDS', 'SLARECORDSID', 'BIGINT', 0, 1, null, null, null), ('SLAKPI', 'SLAKPIID', 'BIGINT', 0, 1, null, null, null),
 ('SLACONTRACT', 'SLACONTRACTID', 'BIGINT', 0, 1, null, null, null), ('RELATEDSLA', 'RELATEDSLAID', 'BIGINT', 0, 1, null, null, null),
 ('ESCALATION', 'ESCALATIONID', 'BIGINT', 0, 1, null, null, null), ('ESCNOTIFICATION', 'ESCNOTIFICATIONID', 'BIGINT', 0, 1, null, null, null),
 ('ACTION', 'ACTIONID', 'BIGINT', 0, 1, null, null, null), ('ACTIONGROUP', 'ACTIONGROUPID', 'BIGINT', 0, 1, null, null, null),
 ('COMMTEMPLATE', 'COMMTEMPLATEID', 'BIGINT', 0, 1, null, null, null), ('CALENDAR', 'CALENDARID', 'BIGINT', 0, 1, null, null, null),
 ('SHIFT', 'SHIFTID', 'BIGINT', 0, 1, null, null, null), ('WORKPERIOD', 'WORKPERIODID', 'BIGINT', 0, 1, null, null, null),
 ('CRONTASKDEF', 'CRONTASKDEFID', 'BIGINT', 0, 1, null, null, null), ('CRONTASKINSTANCE', 'CRONTASKINSTANCEID', 'BIGINT', 0, 1, null, null, null),
 ('CLASSANCESTOR', 'CLASSANCESTORID', 'BIGINT', 0, 1, null, null, null), ('TKTEMPLATE', 'TKTEMPLATEID', 'BIGINT', 0, 1, null, null, null),
 ('JOBPLAN', 'JOBPLANID', 'BIGINT', 0, 1, null, null, null),
 ('SLACOMMITMENTS', 'SLANUM', 'UPPER', 10, 1, null, null, null),
 ('SLACOMMITMENTS', 'TYPE', 'UPPER', 20, 1, null, 'COMMITMENTTYPE', null),
 ('SLACOMMITMENTS', 'VALUE', 'DECIMAL', 10, 1, null, null, null),
 ('SLACOMMITMENTS', 'UNITOFMEASURE', 'UPPER', 10, 1, null, 'SLACOMMITMENTSUOM', null),
 ('SLACOMMITMENTS', 'DESCRIPTION', 'ALN', 100, 1, null, null, null),
 ('SLAASSETLOC', 'SLANUM', 'UPPER', 10, 1, null, null, null),
 ('SLAASSETLOC', 'ASSETNUM', 'UPPER', 12, 1, null, null, null),
 ('SLAASSETLOC', 'LOCATION', 'UPPER', 12, 1, null, null, null),
 ('SLAASSETLOC', 'SITEID', 'UPPER', 8, 1, null, null, null),
 ('SLAKPI', 'SLANUM', 'UPPER', 10, 1, null, null, null),
 ('SLAKPI', 'KPINAME', 'UPPER', 30, 1, null, null, null),
 ('SLACONTRACT', 'SLANUM', 'UPPER', 10, 1, null, null, null),
 ('SLACONTRACT', 'CONTRACTNUM', 'UPPER', 8, 1, null, null, null),
 ('SLACONTRACT', 'ORGID', 'UPPER', 8, 1, null, null, null),
 ('RELATEDSLA', 'PARENTSLANUM', 'UPPER', 10, 1, null, null, null),
 ('RELATEDSLA', 'CHILDSLANUM', 'UPPER', 10, 1, null, null, null),
 ('SLARECORDS', 'SLANUM', 'UPPER', 10, 1, null, null, null),
 ('SLARECORDS', 'OWNERTABLE', 'UPPER', 30, 1, null, null, null),
 ('SLARECORDS', 'OWNERID', 'BIGINT', 0, 1, null, null, null),
 ('SLARECORDS', 'ORGID', 'UPPER', 8, 1, null, null, null),
 ('SLARECORDS', 'SLAHOLD', 'YORN', 1, 1, null, null, null),
 ('ESCALATION', 'ESCALATION', 'UPPER', 20, 1, null, null, 'ESCALATION'),
 ('ESCALATION', 'DESCRIPTION', 'ALN', 100, 1, null, null, null),
 ('ESCALATION', 'OBJECTNAME', 'UPPER', 30, 1, null, null, null),
 ('ESCALATION', 'CONDITION', 'ALN', 4000, 1, null, null, null),
 ('ESCALATION', 'ACTIVE', 'YORN', 1, 1, null, null, null),
 ('ESCALATION', 'SCHEDULE', 'ALN', 254, 1, null, null, null),
 ('ESCALATION', 'INSTANCENAME', 'ALN', 40, 1, null, null, null),
 ('ESCALATION', 'LANGCODE', 'UPPER', 4, 1, null, null, null), ('ESCALATION', 'HASLD', 'YORN', 1, 1, null, null, null),
 ('ESCALATION', 'CHANGEBY', 'UPPER', 30, 1, null, null, null), ('ESCALATION', 'CHANGEDATE', 'DATETIME', 0, 1, null, null, null),
 ('ESCALATION', 'CRONTASKNAME', 'UPPER', 18, 1, null, null, null),
 ('ESCREFPOINT', 'ESCALATION', 'UPPER', 20, 1, null, null, null),
 ('ESCREFPOINT', 'REFPOINTID', 'BIGINT', 0, 1, null, null, null), ('ESCREFPOINT', 'VALIDATIONERROR', 'YORN', 1, 1, null, null, null),
 ('ESCREFPOINT', 'REFPOINTNUM', 'INTEGER', 0, 1, null, null, null),
 ('ESCREFPOINT', 'REPEAT', 'YORN', 1, 1, null, null, null),
 ('ESCREFPOINT', 'ACTION', 'UPPER', 30, 1, null, null, null),
 ('ESCREFPOINT', 'EVENTCONDITION', 'ALN', 4000, 1, null, null, null),
 ('ESCREFPOINT', 'EVENTATTRIBUTE', 'UPPER', 50, 1, null, null, null),
 ('ESCREFPOINT', 'ELAPSEDINTERVAL', 'DECIMAL', 10, 1, null, null, null),
 ('ESCREFPOINT', 'INTERVALUOM', 'UPPER', 10, 1, null, null, null),
 ('ESCREFPOINT', 'EXPOBJECT', 'UPPER', 30, 1, null, null, null),
 ('ESCNOTIFICATION', 'ESCALATION', 'UPPER', 20, 1, null, null, null),
 ('ESCNOTIFICATION', 'REFPOINTNUM', 'UPPER', 8, 1, null, null, null),
 ('ESCNOTIFICATION', 'TEMPLATEID', 'UPPER', 20, 1, null, null, null),
 ('ESCNOTIFICATION', 'SUBJECT', 'ALN', 254, 1, null, null, null),
 ('ESCNOTIFICATION', 'MESSAGE', 'ALN', 4000, 1, null, null, null),
 ('ESCNOTIFICATION', 'ROLE', 'UPPER', 20, 0, null, null, null),
 ('ACTION', 'ACTION', 'UPPER', 30, 1, null, null, 'ACTION'),
 ('ACTION', 'DESCRIPTION', 'ALN', 100, 1, null, null, null),
 ('ACTION', 'OBJECTNAME', 'UPPER', 30, 1, null, null, null),
 ('ACTION', 'TYPE', 'UPPER', 20, 1, null, 'ACTIONTYPE', null),
 ('ACTION', 'VALUE', 'ALN', 254, 1, null, null, null),
 ('ACTION', 'PARAMETER', 'ALN', 254, 1, null, null, null),
 ('ACTIONGROUP', 'ACTION', 'UPPER', 30, 1, null, null, null),
 ('ACTIONGROUP', 'MEMBER', 'UPPER', 30, 1, null, null, null),
 ('ACTIONGROUP', 'SEQUENCE', 'INTEGER', 0, 1, null, null, null),
 ('COMMTEMPLATE', 'TEMPLATEID', 'UPPER', 20, 1, null, null, 'TEMPLATEID'),
 ('COMMTEMPLATE', 'OBJECTNAME', 'UPPER', 30, 1, null, null, null),
 ('COMMTEMPLATE', 'FREEFORM', 'YORN', 1, 1, null, null, null),
 ('COMMTEMPLATE', 'SUBJECT', 'ALN', 254, 1, null, null, null),
 ('COMMTEMPLATE', 'MESSAGE', 'ALN', 4000, 1, null, null, null),
 ('COMMTEMPLATE', 'STATUS', 'UPPER', 10, 1, null, null, null),
 ('COMMTEMPLATE', 'USEWITH', 'UPPER', 20, 1, null, 'TEMPLATEUSEWITH', null),
 ('CALENDAR', 'CALNUM', 'UPPER', 8, 1, null, null, null),
 ('CALENDAR', 'ORGID', 'UPPER', 8, 1, null, null, null),
 ('CALENDAR', 'DESCRIPTION', 'ALN', 100, 1, null, null, null),
 ('SHIFT', 'SHIFTNUM', 'UPPER', 8, 1, null, null, null),
 ('SHIFT', 'ORGID', 'UPPER', 8, 1, null, null, null),
 ('WORKPERIOD', 'CALNUM', 'UPPER', 8, 1, null, null, null),
 ('WORKPERIOD', 'SHIFTNUM', 'UPPER', 8, 1, null, null, null),
 ('WORKPERIOD', 'ORGID', 'UPPER', 8, 1, null, null, null),
 ('WORKPERIOD', 'WORKDATE', 'DATE', 0, 1, null, null, null),
 ('WORKPERIOD', 'STARTTIME', 'TIME', 0, 1, null, null, null),
 ('WORKPERIOD', 'ENDTIME', 'TIME', 0, 1, null, null, null),
 ('WORKPERIOD', 'WORKHOURS', 'DECIMAL', 10, 1, null, null, null),
 ('CRONTASKDEF', 'CRONTASKNAME', 'UPPER', 18, 1, null, null, null),
 ('CRONTASKINSTANCE', 'CRONTASKNAME', 'UPPER', 18, 1, null, null, null),
 ('CRONTASKINSTANCE', 'INSTANCENAME', 'ALN', 40, 1, null, null, null),
 ('CRONTASKINSTANCE', 'ACTIVE', 'YORN', 1, 1, null, null, null),
 ('CRONTASKINSTANCE', 'SCHEDULE', 'ALN', 254, 1, null, null, null),
 ('CRONTASKINSTANCE', 'DESCRIPTION', 'ALN', 100, 1, null, null, null),
 ('CLASSANCESTOR', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, null, null, null),
 ('CLASSANCESTOR', 'ANCESTOR', 'UPPER', 20, 1, null, null, null),
 ('TKTEMPLATE', 'TEMPLATEID', 'UPPER', 10, 1, null, null, null),
 ('TKTEMPLATE', 'ORGID', 'UPPER', 8, 1, null, null, null),
 ('TKTEMPLATE', 'CLASS', 'UPPER', 16, 1, null, 'TKCLASS', null),
 ('JOBPLAN', 'JPNUM', 'UPPER', 10, 1, null, null, null),
 ('MAXATTRIBUTE', 'MAXATTRIBUTEID', 'BIGINT', 0, 1, null, null, null), ('MAXATTRIBUTE', 'OBJECTNAME', 'UPPER', 30, 1, null, null, null),
 ('MAXATTRIBUTE', 'ATTRIBUTENAME', 'UPPER', 50, 1, null, null, null), ('MAXATTRIBUTE', 'DOMAINID', 'UPPER', 18, 1, null, null, null),
 ('MAXDOMAIN', 'MAXDOMAINID', 'BIGINT', 0, 1, null, null, null), ('MAXDOMAIN', 'DOMAINID', 'UPPER', 18, 1, null, null, null),
 ('MAXDOMAIN', 'DOMAINTYPE', 'UPPER', 16, 1, null, null, null), ('MAXDOMAIN', 'MAXTYPE', 'UPPER', 8, 1, null, null, null),
 ('MAXDOMAIN', 'LENGTH', 'INTEGER', 0, 1, null, null, null), ('MAXDOMAIN', 'DESCRIPTION', 'ALN', 100, 1, null, null, null),
 ('WORKORDER', 'STATUS', 'UPPER', 16, 1, null, 'WOSTATUS', null),
 ('MAXAPPS', 'MAXAPPSID', 'BIGINT', 0, 1, null, null, null), ('MAXAPPS', 'APP', 'UPPER', 10, 1, null, null, null),
 ('MAXAPPS', 'DESCRIPTION', 'ALN', 100, 1, null, null, null), ('MAXAPPS', 'MAINTBNAME', 'UPPER', 30, 1, null, null, null),
 ('MAXAPPS', 'APPTYPE', 'UPPER', 10, 1, null, null, null), ('MAXAPPS', 'ORIGINALAPP', 'UPPER', 10, 1, null, null, null),
 ('MAXAPPS', 'RESTRICTIONS', 'ALN', 4000, 1, null, null, null),
 ('SITE', 'SITEUID', 'BIGINT', 0, 1, null, null, null), ('SITE', 'ACTIVE', 'YORN', 1, 1, null, null, null),
 ('LOCANCESTOR', 'LOCANCESTORID', 'BIGINT', 0, 1, null, null, null), ('LOCANCESTOR', 'LOCATION', 'UPPER', 12, 1, null, null, null),
 ('LOCANCESTOR', 'ANCESTOR', 'UPPER', 12, 1, null, null, null), ('LOCANCESTOR', 'SITEID', 'UPPER', 8, 1, null, null, null),
 ('LOCANCESTOR', 'SYSTEMID', 'UPPER', 8, 1, null, null, null),
 ('ASSETANCESTOR', 'ASSETANCESTORID', 'BIGINT', 0, 1, null, null, null), ('ASSETANCESTOR', 'ASSETNUM', 'UPPER', 12, 1, null, null, null),
 ('ASSETANCESTOR', 'ANCESTOR', 'UPPER', 12, 1, null, null, null), ('ASSETANCESTOR', 'SITEID', 'UPPER', 8, 1, null, null, null),
 ('ASSET', 'ASSETTYPE', 'UPPER', 16, 1, null, null, null),
 ('ASSET', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0, null, null, null),
 ('LOCATIONS', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0, null, null, null), ('JOBPLAN', 'SITEID', 'UPPER', 8, 1, null, null, null),
 ('JOBPLAN', 'ORGID', 'UPPER', 8, 1, null, null, null), ('JOBPLAN', 'STATUS', 'UPPER', 10, 1, null, null, null),
 ('SLACHANGESTATUS', 'STATUS', 'UPPER', 20, 0, null, null, null),
 ('SLACHANGESTATUS', 'STATUSDATE', 'DATETIME', 0, 0, null, null, null),
 ('SLACHANGESTATUS', 'MEMO', 'ALN', 254, 0, null, null, null),
 ('TICKET', 'REPORTDATE', 'DATETIME', 0, 1, null, null, null),
 ('TICKET', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, null, null, null),
 ('TICKET', 'INTERNALPRIORITY', 'INTEGER', 0, 1, null, 'TICKETPRIORITY', null),
 ('TICKET', 'TARGETCONTACTDATE', 'DATETIME', 0, 1, null, null, null),
 ('TICKET', 'TARGETSTART', 'DATETIME', 0, 1, null, null, null),
 ('TICKET', 'TARGETFINISH', 'DATETIME', 0, 1, null, null, null),
 ('TICKET', 'ASSETNUM', 'UPPER', 12, 1, null, null, null),
 ('TICKET', 'LOCATION', 'UPPER', 12, 1, null, null, null),
 ('TICKET', 'CINUM', 'UPPER', 8, 1, null, null, null),
 ('TICKET', 'OWNER', 'UPPER', 30, 1, null, null, null),
 ('TICKET', 'OWNERGROUP', 'UPPER', 8, 1, null, null, null),
 ('TICKET', 'TEMPLATEID', 'UPPER', 10, 1, null, null, null),
 ('TICKET', 'COMMODITYGROUP', 'UPPER', 8, 1, null, null, null),
 ('TICKET', 'COMMODITY', 'UPPER', 8, 1, null, null, null),
 ('WORKORDER', 'REPORTDATE', 'DATETIME', 0, 1, null, null, null),
 ('WORKORDER', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, null, null, null),
 ('WORKORDER', 'WOPRIORITY', 'INTEGER', 0, 1, null, null, null),
 ('WORKORDER', 'TARGSTARTDATE', 'DATETIME', 0, 1, null, null, null),
 ('WORKORDER', 'TARGCOMPDATE', 'DATETIME', 0, 1, null, null, null),
 ('WORKORDER', 'ASSETNUM', 'UPPER', 12, 1, null, null, null),
 ('WORKORDER', 'LOCATION', 'UPPER', 12, 1, null, null, null),
 ('WORKORDER', 'CINUM', 'UPPER', 8, 1, null, null, null),
 ('WORKORDER', 'OWNER', 'UPPER', 30, 1, null, null, null),
 ('WORKORDER', 'OWNERGROUP', 'UPPER', 8, 1, null, null, null),
 ('WORKORDER', 'LEAD', 'UPPER', 30, 1, null, null, null),
 ('WORKORDER', 'SUPERVISOR', 'UPPER', 30, 1, null, null, null),
 ('WORKORDER', 'VENDOR', 'UPPER', 12, 1, null, null, null),
 ('WORKORDER', 'CREWID', 'UPPER', 8, 1, null, null, null),
 ('WORKORDER', 'PERSONGROUP', 'UPPER', 8, 1, null, null, null),
 ('WORKORDER', 'JPNUM', 'UPPER', 10, 1, null, null, null),
 ('WORKORDER', 'COMMODITYGROUP', 'UPPER', 8, 1, null, null, null),
 ('WORKORDER', 'COMMODITY', 'UPPER', 8, 1, null, null, null);
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('ASSET', 'TICKET', 'ASSET', 'assetnum = :assetnum and siteid = :siteid'),
 ('LOCATION', 'TICKET', 'LOCATIONS', 'location = :location and siteid = :siteid'),
 ('CI', 'TICKET', 'CI', 'cinum = :cinum'),
 ('ASSET', 'WORKORDER', 'ASSET', 'assetnum = :assetnum and siteid = :siteid'),
 ('LOCATION', 'WORKORDER', 'LOCATIONS', 'location = :location and siteid = :siteid'),
 ('CI', 'WORKORDER', 'CI', 'cinum = :cinum'),
 ('COMMODITIES', 'TICKET', 'COMMODITIES', 'commodity = :commodity'),
 ('COMMODITIES', 'WORKORDER', 'COMMODITIES', 'commodity = :commodity'),
 ('ESCREFPOINT', 'ESCALATION', 'ESCREFPOINT', 'escalation = :escalation'),
 ('ESCNOTIFICATION', 'ESCALATION', 'ESCNOTIFICATION', 'escalation = :escalation'),
 ('ESCNOTIFICATION', 'ESCREFPOINT', 'ESCNOTIFICATION', 'escalation = :escalation and refpointnum = :refpointnum'),
 ('ACTIONGROUP', 'ESCREFPOINT', 'ACTIONGROUP', 'action = :action'),
 ('CRONTASKINSTANCE', 'CRONTASKDEF', 'CRONTASKINSTANCE', 'crontaskname = :crontaskname'),
 ('ACTIONGROUP', 'ACTION', 'ACTIONGROUP', 'action = :action'),
 ('SLARECORDS', 'TICKET', 'SLARECORDS', 'ownertable = ''TICKET'' and ownerid = :ticketuid'),
 ('SLARECORDS', 'WORKORDER', 'SLARECORDS', 'ownertable = ''WORKORDER'' and ownerid = :workorderid'),
 ('TKTEMPLATE', 'TICKET', 'TKTEMPLATE', null);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('COMMITMENTTYPE', 'SYNONYM', 'UPPER', 20), ('TKCLASS', 'SYNONYM', 'UPPER', 16), ('TKSTATUS', 'SYNONYM', 'UPPER', 10),
 ('WOSTATUS', 'SYNONYM', 'UPPER', 16), ('ASSETTYPE', 'SYNONYM', 'UPPER', 16), ('SRSTATUS', 'SYNONYM', 'UPPER', 16),
 ('SLACOMMITMENTSUOM', 'SYNONYM', 'UPPER', 10),
 ('ACTIONTYPE', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('COMMITMENTTYPE', 'CONTACT', 'CONTACT', 'Contact', 1),
 ('COMMITMENTTYPE', 'RESPONSE', 'RESPONSE', 'Response', 1),
 ('COMMITMENTTYPE', 'RESOLUTION', 'RESOLUTION', 'Resolution', 1),
 ('COMMITMENTTYPE', 'OTHER', 'OTHER', 'Other', 1),
 ('COMMITMENTTYPE', 'AVAILABILITY', 'AVAILABILITY', 'Availability', 1),
 ('COMMITMENTTYPE', 'DELIVERY', 'DELIVERY', 'Delivery', 1),
 ('COMMITMENTTYPE', 'DOWNTIME', 'DOWNTIME', 'Downtime', 1),
 ('INCIDENTSTATUS', 'SLAHOLD', 'SLAHOLD', 'On hold for the SLA', 1), ('PROBLEMSTATUS', 'SLAHOLD', 'SLAHOLD', 'On hold for the SLA', 1),
 ('LOCASSETSTATUS', 'DECOMMISSIONED', 'DECOMMISSIONED', 'Decommissioned', 1),
 ('SLACOMMITMENTSUOM', 'MINUTES', 'MINUTES', 'Minutes', 1),
 ('SLACOMMITMENTSUOM', 'HOURS', 'HOURS', 'Hours', 1),
 ('SLACOMMITMENTSUOM', 'DAYS', 'DAYS', 'Days', 1),
 ('ACTIONTYPE', 'APPACTION', 'APPACTION', 'Application action', 1),
 ('ACTIONTYPE', 'GROUP', 'GROUP', 'Action group', 1),
 ('ACTIONTYPE', 'SETVALUE', 'SETVALUE', 'Set value', 1),
 ('TKCLASS', 'SR', 'SR', 'Service request', 1), ('TKCLASS', 'INCIDENT', 'INCIDENT', 'Incident', 1),
 ('TKCLASS', 'PROBLEM', 'PROBLEM', 'Problem', 1),
 ('TKSTATUS', 'NEW', 'NEW', 'New', 1), ('TKSTATUS', 'QUEUED', 'QUEUED', 'Queued', 1), ('TKSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1),
 ('WOSTATUS', 'WAPPR', 'WAPPR', 'Waiting on approval', 1), ('WOSTATUS', 'APPR', 'APPR', 'Approved', 1),
 ('WOSTATUS', 'CLOSE', 'CLOSE', 'Closed', 1),
 ('SRSTATUS', 'NEW', 'NEW', 'New', 1), ('SRSTATUS', 'SLAHOLD', 'SLAHOLD', 'On hold for the SLA', 1),
 ('SRSTATUS', 'CLOSED', 'CLOSED', 'Closed', 1),
 ('ASSETTYPE', 'FACILITIES', 'FACILITIES', 'Facilities', 1), ('ASSETTYPE', 'FLEET', 'FLEET', 'Fleet', 1);
merge into autokey (autokeyname, seed) key (autokeyname) values ('ESCALATION', 1001), ('TEMPLATEID', 1001), ('ACTION', 1001);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('COMMTMPLTSTATUS', 'SYNONYM', 'UPPER', 10),
 ('TEMPLATEUSEWITH', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('COMMTMPLTSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1), ('TEMPLATEUSEWITH', 'ALL', 'ALL', 'All', 1),
 ('TEMPLATEUSEWITH', 'ESCALATION', 'ESCALATION', 'Escalation', 1);
merge into maxapps (app, description, maintbname) key (app) values ('SLA', 'Service Level Agreements', 'SLA'),
 ('ESCALATION', 'Escalations', 'ESCALATION');
-- PO and PR lines and a service receipt's PO line and work order (issue 7; minimal)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('POLINE', 'psdi.mbo.custapp.CustomMboSet', 1, 'POLINEID'), ('PRLINE', 'psdi.mbo.custapp.CustomMboSet', 1, 'PRLINEID');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent) key (objectname, attributename) values
 ('POLINE', 'POLINEID', 'BIGINT', 0, 0, 1), ('POLINE', 'PONUM', 'UPPER', 8, 0, 1), ('POLINE', 'POLINENUM', 'INTEGER', 0, 0, 1),
 ('POLINE', 'SITEID', 'UPPER', 8, 0, 1), ('POLINE', 'REFWO', 'UPPER', 10, 0, 1), ('POLINE', 'LINETYPE', 'UPPER', 15, 0, 1),
 ('POLINE', 'ITEMNUM', 'UPPER', 30, 0, 1), ('POLINE', 'ITEMSETID', 'UPPER', 8, 0, 1), ('POLINE', 'LINECOST', 'AMOUNT', 0, 2, 1),
 ('POLINE', 'PRNUM', 'UPPER', 8, 0, 1), ('POLINE', 'PRLINENUM', 'INTEGER', 0, 0, 1),
 ('PRLINE', 'PRLINEID', 'BIGINT', 0, 0, 1), ('PRLINE', 'PRNUM', 'UPPER', 8, 0, 1), ('PRLINE', 'PRLINENUM', 'INTEGER', 0, 0, 1),
 ('PRLINE', 'SITEID', 'UPPER', 8, 0, 1), ('SERVRECTRANS', 'POLINENUM', 'INTEGER', 0, 0, 1),
 ('WPSERVICE', 'PR', 'UPPER', 8, 0, 1), ('WPSERVICE', 'PRLINENUM', 'INTEGER', 0, 0, 1),
 ('MATUSETRANS', 'TOSITEID', 'UPPER', 8, 0, 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('POLINE', 'SERVRECTRANS', 'SERVRECTRANS', 'ponum = :ponum and polinenum = :polinenum and siteid = :siteid'),
 ('POLINE', 'PRLINE', 'PRLINE', 'prnum = :prnum and prlinenum = :prlinenum and siteid = :siteid'),
 ('SERVRECTRANS', 'POLINE', 'POLINE', 'ponum = :ponum and polinenum = :polinenum and siteid = :siteid'),
 ('SERVRECTRANS', 'WORKORDER', 'WORKORDER', 'wonum = :refwo and siteid = :siteid');

-- the objects of the dictionary that an agreement's object name is chosen from, and the main ones among them
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('MAXOBJECT', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXOBJECTID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('MAXOBJECT', 'MAXOBJECTID', 'BIGINT', 0, 1), ('MAXOBJECT', 'OBJECTNAME', 'UPPER', 30, 1),
 ('MAXOBJECT', 'MAINOBJECT', 'YORN', 1, 1), ('MAXOBJECT', 'ENTITYNAME', 'UPPER', 30, 1),
 ('MAXOBJECT', 'EXTENDSOBJECT', 'UPPER', 30, 1);
merge into maxobject (objectname, mainobject) key (objectname) values ('SR', 1), ('INCIDENT', 1), ('PROBLEM', 1),
 ('WORKORDER', 1), ('WOCHANGE', 1), ('WORELEASE', 1), ('ASSET', 1), ('LOCATIONS', 1), ('BULLETINBOARD', 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('SLAASSETLOC', 'ASSETTYPE', 'UPPER', 16, 1);
-- a KPI's caution band and the meters that fees and charges price usage by
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('METER', 'psdi.mbo.custapp.CustomMboSet', 1, 'METERID');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent) key (objectname, attributename) values
 ('KPIMAIN', 'CAUTIONMIN', 'DECIMAL', 10, 2, 1), ('KPIMAIN', 'CAUTIONMAX', 'DECIMAL', 10, 2, 1),
 ('METER', 'METERID', 'BIGINT', 0, 0, 1), ('METER', 'METERNAME', 'UPPER', 10, 0, 1), ('METER', 'DESCRIPTION', 'ALN', 100, 0, 1);


-- a work order's ancestors, one row per ancestor and level (itself at level 0), written when it is added
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('WOANCESTOR', 'psdi.mbo.custapp.CustomMboSet', 1, 'WOANCESTORID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('WOANCESTOR', 'WOANCESTORID', 'BIGINT', 0, 1), ('WOANCESTOR', 'WONUM', 'UPPER', 10, 1), ('WOANCESTOR', 'SITEID', 'UPPER', 8, 1),
 ('WOANCESTOR', 'ANCESTOR', 'UPPER', 10, 1), ('WOANCESTOR', 'HIERARCHYLEVELS', 'INTEGER', 0, 1);
merge into maxattribute (objectname, attributename, defaultvalue) key (objectname, attributename) values ('WORKORDER', 'ISTASK', '0');
merge into maxattribute (objectname, attributename, defaultvalue) key (objectname, attributename) values ('ASSET', 'STATUS', 'NOT READY'),
 ('COMMTEMPLATE', 'FREEFORM', '0');

-- Issue 7: the solution a service request is made from; a new ticket (a duplicate too) numbered by its autokey
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('TICKET', 'SOLUTION', 'UPPER', 20, 1);
merge into maxattribute (objectname, attributename, autokeyname) key (objectname, attributename) values
 ('TICKET', 'TICKETID', 'TICKETID');
merge into autokey (autokeyname, seed) key (autokeyname) values ('TICKETID', 1000);

-- Issue 19: a new work order (a duplicate too) numbered by its autokey
merge into maxattribute (objectname, attributename, autokeyname) key (objectname, attributename) values
 ('WORKORDER', 'WONUM', 'WONUM');
merge into autokey (autokeyname, seed) key (autokeyname) values ('WONUM', 1000);


-- the flag a work order or ticket keeps once an SLA is applied to it, and the agreement a ticket names (issue 7)
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('WORKORDER', 'SLAAPPLIED', 'YORN', 1, 1), ('TICKET', 'SLAAPPLIED', 'YORN', 1, 1), ('TICKET', 'AGREEMENT', 'UPPER', 20, 1);

-- a material receipt and the issue to its work order that it writes (issue 7)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('MATRECTRANS', 'psdi.mbo.custapp.CustomMboSet', 1, 'MATRECTRANSID');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent) key (objectname, attributename) values
 ('MATRECTRANS', 'MATRECTRANSID', 'BIGINT', 0, 0, 1), ('MATRECTRANS', 'REFWO', 'UPPER', 10, 0, 1),
 ('MATRECTRANS', 'SITEID', 'UPPER', 8, 0, 1), ('MATRECTRANS', 'PONUM', 'UPPER', 8, 0, 1),
 ('MATRECTRANS', 'POLINENUM', 'INTEGER', 0, 0, 1), ('MATRECTRANS', 'LINETYPE', 'UPPER', 15, 0, 1),
 ('MATRECTRANS', 'ITEMNUM', 'UPPER', 30, 0, 1), ('MATRECTRANS', 'ITEMSETID', 'UPPER', 8, 0, 1),
 ('MATRECTRANS', 'LINECOST', 'AMOUNT', 0, 2, 1), ('MATUSETRANS', 'MATRECTRANSID', 'BIGINT', 0, 0, 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('POLINE', 'MATRECTRANS', 'MATRECTRANS', 'ponum = :ponum and polinenum = :polinenum and siteid = :siteid'),
 ('MATRECTRANS', 'WORKORDER', 'WORKORDER', 'wonum = :refwo and siteid = :siteid');

-- the ticket an activity work order was made for (issue 7)
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('WORKORDER', 'ORIGRECORDID', 'UPPER', 10, 1), ('WORKORDER', 'ORIGRECORDCLASS', 'UPPER', 16, 1);

-- Issue 8: a new work order is no task until it is made one; the long descriptions a bill line copies
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent, defaultvalue) KEY (objectname, attributename) VALUES
 ('WORKORDER', 'ISTASK', 'YORN', 1, 1, '0'), ('WORKORDER', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 1, null),
 ('TICKET', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 1, null), ('WORKORDER', 'ACTLABCOST', 'AMOUNT', 10, 1, null),
 ('WORKORDER', 'ACTMATCOST', 'AMOUNT', 10, 1, null), ('WORKORDER', 'ACTSERVCOST', 'AMOUNT', 10, 1, null),
 ('WORKORDER', 'ACTTOOLCOST', 'AMOUNT', 10, 1, null);

-- Issue 8: a classification's path, read by a fee's classification field
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent) KEY (objectname, attributename) VALUES
 ('CLASSSTRUCTURE', 'HIERARCHYPATH', 'ALN', 254, 1);

-- the long descriptions of a ticket's problem and failure codes; the job plan and solution statuses and company types their lists read
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent) KEY (objectname, attributename) VALUES
 ('TICKET', 'PROBLEMCODE_LONGDESCRIPTION', 'ALN', 4000, 0), ('TICKET', 'FR1CODE_LONGDESCRIPTION', 'ALN', 4000, 0),
 ('TICKET', 'FR2CODE_LONGDESCRIPTION', 'ALN', 4000, 0);
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent) KEY (objectname, attributename) VALUES
 ('SOLUTION', 'STATUS', 'UPPER', 20, 1), ('COMPANIES', 'TYPE', 'UPPER', 1, 1);
MERGE INTO maxdomain (domainid, domaintype, maxtype, length) KEY (domainid) VALUES
 ('JOBPLANSTATUS', 'SYNONYM', 'UPPER', 20), ('SOLUTIONSTATUS', 'SYNONYM', 'UPPER', 20), ('COMPTYPE', 'SYNONYM', 'UPPER', 1);
MERGE INTO synonymdomain (domainid, maxvalue, value, description, defaults) KEY (domainid, maxvalue, value) VALUES
 ('JOBPLANSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1), ('SOLUTIONSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1),
 ('COMPTYPE', 'V', 'V', 'Vendor', 1);

-- the target dates and times an SLA record takes from its SLA's commitments; a site's active flag, a
-- classification's path, a commodity's long description and service flags (issue 6)
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('SLARECORDS', 'CONTACTDATE', 'DATETIME', 0, 1), ('SLARECORDS', 'RESPONSEDATE', 'DATETIME', 0, 1),
 ('SLARECORDS', 'RESOLUTIONDATE', 'DATETIME', 0, 1), ('SLARECORDS', 'CONTACTTIME', 'ALN', 30, 1),
 ('SLARECORDS', 'RESPONSETIME', 'ALN', 30, 1), ('SLARECORDS', 'RESOLUTIONTIME', 'ALN', 30, 1),
 ('SITE', 'ACTIVE', 'YORN', 1, 1), ('SITE', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 1),
 ('CLASSSTRUCTURE', 'HIERARCHYPATH', 'ALN', 250, 1),
 ('COMMODITIES', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 1), ('COMMODITIES', 'ISSERVICE', 'YORN', 1, 1),
 ('COMMODITIES', 'SERVICETYPE', 'UPPER', 10, 1);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('SERVICETYPE', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('SERVICETYPE', 'PROCURE', 'PROCURE', 'Procure', 1), ('SERVICETYPE', 'PROVIDE', 'PROVIDE', 'Provide', 1),
 ('SERVICETYPE', 'BOTH', 'BOTH', 'Both', 1);
-- an object on another's table has the attribute rows of the one it extends that hold a domain
insert into maxattribute (objectname, attributename, attributeno, maxtype, length, scale, persistent, required, classname,
  domainid, defaultvalue, autokeyname, title, remarks)
 select o.objectname, a.attributename, a.attributeno, a.maxtype, a.length, a.scale, a.persistent, a.required, a.classname,
  a.domainid, a.defaultvalue, a.autokeyname, a.title, a.remarks
 from maxobject o join maxattribute a on a.objectname = o.extendsobject
 where a.domainid is not null
  and not exists (select 1 from maxattribute v where v.objectname = o.objectname and v.attributename = a.attributename);
-- the host tables that the content compare takes, keyed by their names
merge into maxattribute (objectname, attributename, primarykeycolseq) key (objectname, attributename) values
 ('MAXAPPS', 'APP', 1), ('CONDITION', 'CONDITIONNUM', 1), ('MAXDOMAIN', 'DOMAINID', 1), ('CRONTASKDEF', 'CRONTASKNAME', 1), ('MAXROLE', 'MAXROLE', 1);
