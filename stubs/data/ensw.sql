-- English to Swahili (DB1_name).
-- Sample dictionary for the stand-in server (stubs/server.py), in the file format that
-- DictDatabaseHelper reads; each Desc is BisObject.AESEncrypt of the definition.
CREATE TABLE tbl_Word(ID INTEGER PRIMARY KEY, Word TEXT, WordOrder TEXT, Phonetic TEXT, PhoneticOrder TEXT);
CREATE TABLE tbl_Dict(Word TEXT, Desc TEXT, WordDisplay TEXT);
CREATE TABLE tbl_Extension(Word TEXT, Extension TEXT);
INSERT INTO tbl_Word VALUES(0, 'apple', 'apple', '/ˈæp.əl/', '');
INSERT INTO tbl_Word VALUES(1, 'book', 'book', '/bʊk/', '');
INSERT INTO tbl_Word VALUES(2, 'child', 'child', '/tʃaɪld/', '');
INSERT INTO tbl_Word VALUES(3, 'dog', 'dog', '/dɒɡ/', '');
INSERT INTO tbl_Word VALUES(4, 'English', 'english', '/ˈɪŋ.ɡlɪʃ/', '');
INSERT INTO tbl_Word VALUES(5, 'friend', 'friend', '', '');
INSERT INTO tbl_Word VALUES(6, 'go', 'go', '/ɡəʊ/', '');
INSERT INTO tbl_Word VALUES(7, 'house', 'house', '', '');
INSERT INTO tbl_Word VALUES(8, 'May', 'may', '', '');
INSERT INTO tbl_Word VALUES(9, 'may', 'may', '', '');
INSERT INTO tbl_Word VALUES(10, 'school', 'school', '', '');
INSERT INTO tbl_Word VALUES(11, 'water', 'water', '', '');
INSERT INTO tbl_Word VALUES(12, 'world', 'world', '', '');
INSERT INTO tbl_Dict VALUES('apple', 'nQw/pEQqYWGTYYl3zAA33gr4wEXQQF2LgCV9cwNu/Hg++SETdTfTKGYOWUSW2RnX', 'apple');
INSERT INTO tbl_Dict VALUES('book', 'vIdChKRazNpN6W2TxpsgW+yvetJNAyn/DL5xY5ndy6w=', 'book');
INSERT INTO tbl_Dict VALUES('child', 'qPlcMDogmtgtR56g77HaxVWUgyMeLTaBh78P+nBZIcQ=', 'child');
INSERT INTO tbl_Dict VALUES('dog', 'yiYSogUrnYkTidGmM0rrlA==', 'dog');
INSERT INTO tbl_Dict VALUES('English', 'xK0IyDvnSr2xr0/uOPnn9UdGLPh0t3RDEKdjQDNQWXTxBwOi6qBRQj09Cgw7HEo6', 'English');
INSERT INTO tbl_Dict VALUES('friend', 'DNM22rUPOXASsgTZtI0gpQ==', 'friend');
INSERT INTO tbl_Dict VALUES('go', 'txRl1TCJQ2Rffg6t/SUxEaBlTdHaY2dVHU0sCb8xkCh3rnl8DR9fMz+0aBTWNzNV', 'go');
INSERT INTO tbl_Dict VALUES('house', 'Rb6UrDhekDSS0BOiAPTNxA==', 'house');
INSERT INTO tbl_Dict VALUES('May', 'qFN3P+W2mfmj/7bTjw6zXSlHZndMXTeu5UE1VKs3htuIk7hCugP2pOisYeynhADN', 'May');
INSERT INTO tbl_Dict VALUES('may', 'M+u3iy1xy6fpPP/2C+TW0ZDMiXgDJy/Sn7FPGnJD8F0xkCmXUMUGk54HCSsPAJTF', 'may');
INSERT INTO tbl_Dict VALUES('school', '2jrUckjj4VvkS0CUblPcQQ==', 'school');
INSERT INTO tbl_Dict VALUES('water', 'R7B/KuixuBDxKsKZ2pmIOQ==', 'water');
INSERT INTO tbl_Dict VALUES('world', 'yqqcOJFxOiAkkFplQAZFMQ==', 'world');
INSERT INTO tbl_Dict VALUES('went', 'Kx+qdMyb4CnwLwcqniQnZKtyJ+oPfMCb2rhyPFKB5yg=', 'went');
INSERT INTO tbl_Extension VALUES('went', 'go');
INSERT INTO tbl_Extension VALUES('go', 'went');
