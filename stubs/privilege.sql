-- STAND-IN for the privilege module, which is not part of this repository: the rows of it that the
-- portal's SQL reads. Two systems, one info-management privilege and one role.

CREATE TABLE priv_system (
    sysId VARCHAR(64) PRIMARY KEY,
    sysCode VARCHAR(64) NOT NULL,
    sysName VARCHAR(200),
    showOrder INT DEFAULT 0,
    isShow INT DEFAULT 1
);

CREATE TABLE priv_privilege (
    privId VARCHAR(64) PRIMARY KEY,
    privType VARCHAR(64) NOT NULL,
    privName VARCHAR(200)
);

CREATE TABLE priv_role (
    roleId VARCHAR(64) PRIMARY KEY,
    roleName VARCHAR(200),
    isDefault INT DEFAULT 0
);

INSERT INTO priv_system (sysId, sysCode, sysName, showOrder) VALUES
    ('S1', 'portal', 'Portal', 0),
    ('S2', 'office', 'Office', 1);

INSERT INTO priv_privilege (privId, privType, privName) VALUES ('P1', 'INFO_MANAGE', 'Information management');

INSERT INTO priv_role (roleId, roleName, isDefault) VALUES ('R1', 'Reader', 1);
