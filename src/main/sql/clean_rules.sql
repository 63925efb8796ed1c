-- The clean rules shipped as src/main/assets/clean_rules.db, which ClearManager copies and opens.
-- Rebuild: rm -f src/main/assets/clean_rules.db && sqlite3 src/main/assets/clean_rules.db < src/main/sql/clean_rules.sql
-- kind 'cache': a folder (relative to a storage root) that an installed app fills with cache.
-- kind 'residual': a folder an app leaves behind once it is no longer installed.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE clean_rule (package_name TEXT NOT NULL, app_name TEXT NOT NULL, path TEXT NOT NULL, kind TEXT NOT NULL);
INSERT INTO clean_rule VALUES ('com.tencent.mm', '微信', 'tencent/MicroMsg/cache', 'cache');
INSERT INTO clean_rule VALUES ('com.tencent.mm', '微信', 'tencent/MicroMsg', 'residual');
INSERT INTO clean_rule VALUES ('com.tencent.mobileqq', 'QQ', 'tencent/MobileQQ/diskcache', 'cache');
INSERT INTO clean_rule VALUES ('com.tencent.mobileqq', 'QQ', 'tencent/MobileQQ', 'residual');
INSERT INTO clean_rule VALUES ('com.sina.weibo', '微博', 'sina/weibo/.cache', 'cache');
INSERT INTO clean_rule VALUES ('com.sina.weibo', '微博', 'sina/weibo', 'residual');
INSERT INTO clean_rule VALUES ('com.netease.cloudmusic', '网易云音乐', 'netease/cloudmusic/Cache', 'cache');
INSERT INTO clean_rule VALUES ('com.netease.cloudmusic', '网易云音乐', 'netease/cloudmusic', 'residual');
INSERT INTO clean_rule VALUES ('com.baidu.BaiduMap', '百度地图', 'BaiduMap/cache', 'cache');
INSERT INTO clean_rule VALUES ('com.baidu.BaiduMap', '百度地图', 'BaiduMap', 'residual');
