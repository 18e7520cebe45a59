-- Swahili to English (DB2_name).
-- Sample dictionary for the stand-in server (stubs/server.py), in the file format that
-- DictDatabaseHelper reads; each Desc is BisObject.AESEncrypt of the definition.
CREATE TABLE tbl_Word(ID INTEGER PRIMARY KEY, Word TEXT, WordOrder TEXT, Phonetic TEXT, PhoneticOrder TEXT);
CREATE TABLE tbl_Dict(Word TEXT, Desc TEXT, WordDisplay TEXT);
CREATE TABLE tbl_Extension(Word TEXT, Extension TEXT);
INSERT INTO tbl_Word VALUES(0, 'dunia', 'dunia', '', '');
INSERT INTO tbl_Word VALUES(1, 'huenda', 'huenda', '', '');
INSERT INTO tbl_Word VALUES(2, 'Kiingereza', 'kiingereza', '', '');
INSERT INTO tbl_Word VALUES(3, 'kitabu', 'kitabu', '', '');
INSERT INTO tbl_Word VALUES(4, 'kwenda', 'kwenda', '', '');
INSERT INTO tbl_Word VALUES(5, 'maji', 'maji', '', '');
INSERT INTO tbl_Word VALUES(6, 'mbwa', 'mbwa', '', '');
INSERT INTO tbl_Word VALUES(7, 'mtoto', 'mtoto', '', '');
INSERT INTO tbl_Word VALUES(8, 'Mungu', 'mungu', '', '');
INSERT INTO tbl_Word VALUES(9, 'mungu', 'mungu', '', '');
INSERT INTO tbl_Word VALUES(10, 'nyumba', 'nyumba', '', '');
INSERT INTO tbl_Word VALUES(11, 'rafiki', 'rafiki', '', '');
INSERT INTO tbl_Word VALUES(12, 'shule', 'shule', '', '');
INSERT INTO tbl_Word VALUES(13, 'tufaha', 'tufaha', '', '');
INSERT INTO tbl_Dict VALUES('dunia', 'IqNWI/XZPn37Xome4hPA1A==', 'dunia');
INSERT INTO tbl_Dict VALUES('huenda', 'zN6VrHuNxqJpYX6bGTS8zN6ggWzuOB/HwfIMu5ixy+s=', 'huenda');
INSERT INTO tbl_Dict VALUES('Kiingereza', 'BvAZj3o0pCqQEN5M2GxNYhgiob2+OwESqL5sDP/OsCGLOY6GDnJxvsdXBvXVTiHs', 'Kiingereza');
INSERT INTO tbl_Dict VALUES('kitabu', 'lXMOdWHvdnTqY0cQ/LJkpQnVBqowdt64cy1az0MDkNA=', 'kitabu');
INSERT INTO tbl_Dict VALUES('kwenda', 'ZVg6yGdpvMEE5uSlQGseaQ==', 'kwenda');
INSERT INTO tbl_Dict VALUES('maji', 'YdO60BQfENEL8IfmkeqX5A==', 'maji');
INSERT INTO tbl_Dict VALUES('mbwa', '837T4iyp3sYEGmaxppSVtg==', 'mbwa');
INSERT INTO tbl_Dict VALUES('mtoto', 'MsAPUJaj1SOqjXFS74xcVlWUgyMeLTaBh78P+nBZIcQ=', 'mtoto');
INSERT INTO tbl_Dict VALUES('Mungu', 'CPLVUBuPNLWy+g/gBlU9fA==', 'Mungu');
INSERT INTO tbl_Dict VALUES('mungu', 'OjJ8lxCpevluPH5UtZazgfCWInFcPocxRPgBT/wWKAs=', 'mungu');
INSERT INTO tbl_Dict VALUES('nyumba', 'tpYfbS8gtomDpimXHLlwQA==', 'nyumba');
INSERT INTO tbl_Dict VALUES('rafiki', 'MttiuOCB2ADqVnjgX4zSSA==', 'rafiki');
INSERT INTO tbl_Dict VALUES('shule', 'cF/uJ/AKao860qpxkr4dPA==', 'shule');
INSERT INTO tbl_Dict VALUES('tufaha', 'I1+HABstee9+j2Ec7DgYgg==', 'tufaha');
INSERT INTO tbl_Dict VALUES('watoto', '4j6mzjb7PFTK/SarBVpAz4pP3wjW3FwT9LMpqI8fvew=', 'watoto');
INSERT INTO tbl_Extension VALUES('watoto', 'mtoto');
INSERT INTO tbl_Extension VALUES('mtoto', 'watoto');
