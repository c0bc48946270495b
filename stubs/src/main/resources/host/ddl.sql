-- Stand-in host: the data dictionary tables the business objects, scripts and web client read.
create table maxobject (objectname varchar(30) not null primary key, classname varchar(256), description varchar(100),
  persistent integer default 1, extendsobject varchar(30), entityname varchar(30), uniquecolumnname varchar(30),
  servicename varchar(18), maxobjectid bigint);
create table maxattribute (objectname varchar(30) not null, attributename varchar(50) not null, attributeno integer,
  maxtype varchar(8) default 'ALN', length integer default 0, scale integer default 0, persistent integer default 1,
  required integer default 0, classname varchar(256), domainid varchar(18), defaultvalue varchar(50),
  autokeyname varchar(40), title varchar(80), remarks varchar(512), maxattributeid bigint,
  primary key (objectname, attributename));
create table maxrelationship (name varchar(30) not null, parent varchar(30) not null, child varchar(30) not null,
  whereclause varchar(4000), remarks varchar(512), maxrelationshipid bigint, primary key (parent, name));
create table maxdomain (domainid varchar(18) not null primary key, domaintype varchar(16), maxtype varchar(8),
  length integer, description varchar(100), maxdomainid bigint);
create table synonymdomain (domainid varchar(18) not null, maxvalue varchar(50) not null, value varchar(50) not null,
  description varchar(100), defaults integer default 0, orgid varchar(8), siteid varchar(8), synonymdomainid bigint);
create table alndomain (domainid varchar(18) not null, value varchar(254) not null, description varchar(100),
  orgid varchar(8), siteid varchar(8), alndomainid bigint);
create table numericdomain (domainid varchar(18) not null, value decimal(20,4) not null, description varchar(100),
  orgid varchar(8), siteid varchar(8), numericdomainid bigint);
create table maxvars (varname varchar(18) not null, varvalue varchar(512), orgid varchar(8), siteid varchar(8), maxvarsid bigint);
create table maxvartype (varname varchar(18) not null primary key, type varchar(8), defaultvalue varchar(512));
create table autokey (autokeyname varchar(40) not null, seed bigint default 1000, prefix varchar(10), orgid varchar(8),
  siteid varchar(8), autokeyid bigint);
create table maxservice (servicename varchar(18) not null primary key, classname varchar(256));
create table maxapps (app varchar(10) not null primary key, description varchar(100), maintbname varchar(30), apptype varchar(10));
-- the stand-in's presentation: the bean class and the object or relationship of an app's controls (the app
-- itself under its own name, its dialogs and tables under their ids)
create table maxpresentation (app varchar(10) not null, controlid varchar(40) not null, beanclass varchar(256),
  mboname varchar(30), relationship varchar(30), primary key (app, controlid));
create table dummy_table (dummyid bigint, dummy_yorn integer);
insert into dummy_table (dummyid, dummy_yorn) values (1, 1);
