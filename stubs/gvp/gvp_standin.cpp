// Stand-in for the GVP platform's native library, which the platform provides on the device.
// It implements the GVPJNI natives that the controller monitor reaches (shared/gvp-natives.txt)
// over plain files in the run folder ($GVP_RUN_DIR, default ./run):
//   config.db       values stored in the config database, read over the settings file ($GVP_SETTINGS)
//   <name>.db       named key=value stores: status.db always, any other (conDB.db, csi.db for the
//                   CSI plugin) only when present; edits to them while the program runs are followed
//   fault.table     the fault table, notify.table the notify table; each change is printed on stdout
// The licence system registers modules and prints their state; no licence is ever enabled.
#include <jni.h>
#include <pthread.h>
#include <sys/stat.h>
#include <sys/statvfs.h>

#include <cstdio>
#include <cstdlib>
#include <fstream>
#include <iostream>
#include <map>
#include <mutex>
#include <sstream>
#include <string>
#include <vector>

#define JNIFN(type, name) extern "C" JNIEXPORT type JNICALL Java_uk_co_allevel_stcl_productdev_gvp_GVPJNI_##name

using std::string;
typedef std::map<string, string> KeyValues;

static std::recursive_mutex platformLock;
#define LOCKED std::lock_guard<std::recursive_mutex> guard(platformLock)

static string runDir() {
  const char *dir = getenv("GVP_RUN_DIR");
  return (dir && *dir) ? dir : "run";
}

static void say(const string &line) {
  LOCKED;
  std::cout << line << std::endl;
}

static string text(JNIEnv *env, jstring s) {
  if (!s) return "";
  const char *chars = env->GetStringUTFChars(s, 0);
  string result(chars);
  env->ReleaseStringUTFChars(s, chars);
  return result;
}

// Replaces the file whole, so that a reader never sees it half written.
static bool writeFile(const string &path, const string &content) {
  string temporary = path + ".tmp";
  std::ofstream out(temporary.c_str());
  out << content;
  out.close();
  return !out.fail() && rename(temporary.c_str(), path.c_str()) == 0;
}

static bool parseBool(const string &value) {
  return value == "true" || value == "TRUE" || value == "True" || value == "1" || value == "yes" || value == "on";
}

static KeyValues readKeyValues(const string &path) {
  KeyValues values;
  std::ifstream in(path.c_str());
  string line;
  while (std::getline(in, line)) {
    size_t eq = line.find('=');
    if (line.empty() || line[0] == '#' || eq == string::npos) continue;
    values[line.substr(0, eq)] = line.substr(eq + 1);
  }
  return values;
}

static bool lookUp(const KeyValues &values, const string &key, string &value) {
  KeyValues::const_iterator it = values.find(key);
  if (it == values.end()) return false;
  value = it->second;
  return true;
}

// The file's modification time and size, which tell when it has changed.
struct FileVersion {
  struct timespec time = {0, 0};
  off_t size = -1;
  bool operator!=(const FileVersion &other) const {
    return time.tv_sec != other.time.tv_sec || time.tv_nsec != other.time.tv_nsec || size != other.size;
  }
};

static bool fileVersion(const string &path, FileVersion &version) {
  struct stat info;
  if (stat(path.c_str(), &info) != 0) return false;
  version.time = info.st_mtim;
  version.size = info.st_size;
  return true;
}

// ---- values ----
struct GVPObject { virtual ~GVPObject() {} };
struct GVPString : GVPObject { string value; };
struct GVPInteger : GVPObject { int value = 0; };
struct GVPBoolean : GVPObject { bool value = false; };
struct CFGInteger : GVPInteger {};
struct CFGBoolean : GVPBoolean {};
struct StatusString : GVPString { string key; };

static string str(jlong ptr) { return ptr ? reinterpret_cast<GVPString *>(ptr)->value : ""; }

// ---- databases ----
struct db {
  virtual ~db() {}
  virtual bool fetch(const string &key, string &value) = 0;
  virtual bool store(const string &key, const string &value) = 0;
};

// A key=value file, read again whenever it changes on disk.
struct FileStore {
  string path;
  KeyValues values;
  FileVersion loaded;

  void refresh() {
    FileVersion now;
    fileVersion(path, now);
    if (now != loaded) {
      values = readKeyValues(path);
      loaded = now;
    }
  }
  bool fetch(const string &key, string &value) {
    LOCKED;
    refresh();
    return lookUp(values, key, value);
  }
  bool store(const string &key, const string &value) {
    LOCKED;
    refresh();
    values[key] = value;
    std::ostringstream content;
    for (KeyValues::iterator it = values.begin(); it != values.end(); ++it) content << it->first << '=' << it->second << '\n';
    bool written = writeFile(path, content.str());
    fileVersion(path, loaded);
    return written;
  }
};

struct filedb : db {};
struct ConfigDatabase : filedb {
  KeyValues settings;
  FileStore stored;
  bool fetch(const string &key, string &value) {
    return stored.fetch(key, value) || lookUp(settings, key, value);
  }
  bool store(const string &key, const string &value) { return stored.store(key, value); }
};

struct runtimedb : db {
  FileStore file;
  bool fetch(const string &key, string &value) { return file.fetch(key, value); }
  bool store(const string &key, const string &value) { return file.store(key, value); }
};
struct StatusDatabase : runtimedb {};

static ConfigDatabase *configDatabase() {
  LOCKED;
  static ConfigDatabase *config = 0;
  if (!config) {
    config = new ConfigDatabase();
    const char *settings = getenv("GVP_SETTINGS");
    if (settings && *settings) config->settings = readKeyValues(settings);
    config->stored.path = runDir() + "/config.db";
  }
  return config;
}

static StatusDatabase *statusDatabase() {
  LOCKED;
  static StatusDatabase *status = 0;
  if (!status) {
    status = new StatusDatabase();
    status->file.path = runDir() + "/status.db";
  }
  return status;
}

static db *namedDatabase(const string &name) {
  LOCKED;
  static std::map<string, runtimedb *> opened;
  if (name == "status") return statusDatabase();
  FileVersion unused;
  string path = runDir() + "/" + name + ".db";
  if (!fileVersion(path, unused)) return 0;
  if (!opened.count(name)) {
    opened[name] = new runtimedb();
    opened[name]->file.path = path;
  }
  return opened[name];
}

// ---- fault and notify tables ----
struct TableEntry {
  bool active = false;
  std::vector<std::pair<string, string> > attributes;
  std::vector<string> fields;
};
struct Table {
  string name, file;
  std::map<string, TableEntry> entries;

  string describe(const string &key) {
    TableEntry &entry = entries[key];
    std::ostringstream line;
    line << name << ' ' << key << ' ' << (entry.active ? "active" : "inactive") << " attributes{";
    for (size_t i = 0; i < entry.attributes.size(); ++i)
      line << (i ? ", " : "") << entry.attributes[i].first << '=' << entry.attributes[i].second;
    line << "} fields[";
    for (size_t i = 0; i < entry.fields.size(); ++i) line << (i ? ", " : "") << entry.fields[i];
    line << ']';
    return line.str();
  }
  // Prints the entry when its state changes, or its details change while it is active.
  void changed(const string &key, bool stateChanged) {
    if (stateChanged || entries[key].active) say(describe(key));
    std::ostringstream content;
    for (std::map<string, TableEntry>::iterator it = entries.begin(); it != entries.end(); ++it)
      content << describe(it->first) << '\n';
    writeFile(runDir() + "/" + file, content.str());
  }
};
static Table faultTable = {"FAULT", "fault.table"};
static Table notifyTable = {"NOTIFY", "notify.table"};

struct TableItem {
  Table *table;
  string key;
  TableEntry &entry() { return table->entries[key]; }
};

static jlong newTableItem(Table &table, jlong name, jboolean state) {
  LOCKED;
  TableItem *item = new TableItem();
  item->table = &table;
  item->key = str(name);
  bool known = table.entries.count(item->key) > 0;
  if (!known || item->entry().active != (bool)state) {
    item->entry().active = state;
    table.changed(item->key, known || state);
  }
  return reinterpret_cast<jlong>(item);
}

static jboolean setTableItem(jlong ptr, jboolean state) {
  LOCKED;
  TableItem *item = reinterpret_cast<TableItem *>(ptr);
  if (item->entry().active != (bool)state) {
    item->entry().active = state;
    item->table->changed(item->key, true);
  }
  return JNI_TRUE;
}

static jboolean deleteTableItemAttribute(jlong ptr, jlong key) {
  LOCKED;
  TableItem *item = reinterpret_cast<TableItem *>(ptr);
  std::vector<std::pair<string, string> > &attributes = item->entry().attributes;
  for (size_t i = 0; i < attributes.size(); ++i) {
    if (attributes[i].first == str(key)) {
      attributes.erase(attributes.begin() + i);
      item->table->changed(item->key, false);
      return JNI_TRUE;
    }
  }
  return JNI_FALSE;
}

// ---- Java side: directors ----
static jclass gvpjni = 0;
static jmethodID directorStart, directorStop, directorMajor, directorMinor, directorBuild;

struct Application { jobject self = 0; };

struct LicenceModule {
  string name;
  jobject self = 0;
};

struct Named { string name; };

static string callString(JNIEnv *env, jobject self, const char *method) {
  jclass cls = env->GetObjectClass(self);
  jmethodID id = env->GetMethodID(cls, method, "()Luk/co/allevel/stcl/productdev/gvp/GVPString;");
  jobject value = env->CallObjectMethod(self, id);
  if (env->ExceptionCheck() || !value) return "";
  jclass valueClass = env->GetObjectClass(value);
  jstring s = (jstring)env->CallObjectMethod(value, env->GetMethodID(valueClass, "toString", "()Ljava/lang/String;"));
  return env->ExceptionCheck() ? "" : text(env, s);
}

JNIFN(void, swig_1module_1init)(JNIEnv *env, jclass cls) {
  const char *app = "(Luk/co/allevel/stcl/productdev/gvp/Application;)";
  gvpjni = (jclass)env->NewGlobalRef(cls);
  directorStart = env->GetStaticMethodID(cls, "SwigDirector_Application_Start", (string(app) + "Z").c_str());
  directorStop = env->GetStaticMethodID(cls, "SwigDirector_Application_Stop", (string(app) + "Z").c_str());
  directorMajor = env->GetStaticMethodID(cls, "SwigDirector_Application_getMajorVersion", (string(app) + "I").c_str());
  directorMinor = env->GetStaticMethodID(cls, "SwigDirector_Application_getMinorVersion", (string(app) + "I").c_str());
  directorBuild = env->GetStaticMethodID(cls, "SwigDirector_Application_getBuildVersion", (string(app) + "I").c_str());
}

// ---- GVPObject, GVPString, GVPInteger, GVPBoolean ----
JNIFN(void, delete_1GVPObject)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<GVPObject *>(p); }
JNIFN(void, delete_1GVPString)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<GVPString *>(p); }
JNIFN(void, delete_1GVPInteger)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<GVPInteger *>(p); }
JNIFN(void, delete_1GVPBoolean)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<GVPBoolean *>(p); }
JNIFN(void, delete_1CFGInteger)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<CFGInteger *>(p); }
JNIFN(void, delete_1CFGBoolean)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<CFGBoolean *>(p); }
JNIFN(void, delete_1StatusString)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<StatusString *>(p); }

JNIFN(jlong, GVPString_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<GVPObject *>(reinterpret_cast<GVPString *>(p)));
}
JNIFN(jlong, GVPInteger_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<GVPObject *>(reinterpret_cast<GVPInteger *>(p)));
}
JNIFN(jlong, GVPBoolean_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<GVPObject *>(reinterpret_cast<GVPBoolean *>(p)));
}
JNIFN(jlong, CFGInteger_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<GVPInteger *>(reinterpret_cast<CFGInteger *>(p)));
}
JNIFN(jlong, CFGBoolean_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<GVPBoolean *>(reinterpret_cast<CFGBoolean *>(p)));
}
JNIFN(jlong, StatusString_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<GVPString *>(reinterpret_cast<StatusString *>(p)));
}

JNIFN(jlong, new_1GVPString_1_1SWIG_11)(JNIEnv *env, jclass, jstring value) {
  GVPString *s = new GVPString();
  s->value = text(env, value);
  return reinterpret_cast<jlong>(s);
}
JNIFN(jstring, GVPString_1getCString)(JNIEnv *env, jclass, jlong p, jobject) {
  LOCKED;
  return env->NewStringUTF(str(p).c_str());
}
JNIFN(jlong, new_1GVPInteger_1_1SWIG_11)(JNIEnv *, jclass, jint value) {
  GVPInteger *i = new GVPInteger();
  i->value = value;
  return reinterpret_cast<jlong>(i);
}
JNIFN(jint, GVPInteger_1toInt)(JNIEnv *, jclass, jlong p, jobject) { return reinterpret_cast<GVPInteger *>(p)->value; }
JNIFN(jlong, new_1GVPBoolean_1_1SWIG_11)(JNIEnv *, jclass, jboolean value) {
  GVPBoolean *b = new GVPBoolean();
  b->value = value;
  return reinterpret_cast<jlong>(b);
}
JNIFN(jboolean, GVPBoolean_1toBool)(JNIEnv *, jclass, jlong p, jobject) { return reinterpret_cast<GVPBoolean *>(p)->value; }

// ---- config items: read once, when made; a missing key reads 0 / false, or the default ----
static jlong newCFGInteger(jlong key, int fallback) {
  CFGInteger *item = new CFGInteger();
  string value;
  item->value = configDatabase()->fetch(str(key), value) ? atoi(value.c_str()) : fallback;
  return reinterpret_cast<jlong>(item);
}
static jlong newCFGBoolean(jlong key, bool fallback) {
  CFGBoolean *item = new CFGBoolean();
  string value;
  item->value = configDatabase()->fetch(str(key), value) ? parseBool(value) : fallback;
  return reinterpret_cast<jlong>(item);
}
JNIFN(jlong, new_1CFGInteger_1_1SWIG_10)(JNIEnv *, jclass, jlong key, jobject) { return newCFGInteger(key, 0); }
JNIFN(jlong, new_1CFGInteger_1_1SWIG_11)(JNIEnv *, jclass, jlong key, jobject, jlong fallback, jobject) {
  return newCFGInteger(key, reinterpret_cast<GVPInteger *>(fallback)->value);
}
JNIFN(jlong, new_1CFGBoolean_1_1SWIG_10)(JNIEnv *, jclass, jlong key, jobject) { return newCFGBoolean(key, false); }
JNIFN(jlong, new_1CFGBoolean_1_1SWIG_11)(JNIEnv *, jclass, jlong key, jobject, jlong fallback, jobject) {
  return newCFGBoolean(key, reinterpret_cast<GVPBoolean *>(fallback)->value);
}

// ---- databases ----
JNIFN(jlong, ConfigDatabase_1getInstance)(JNIEnv *, jclass) { return reinterpret_cast<jlong>(configDatabase()); }
JNIFN(jlong, ConfigDatabase_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<filedb *>(reinterpret_cast<ConfigDatabase *>(p)));
}
JNIFN(jlong, filedb_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<db *>(reinterpret_cast<filedb *>(p)));
}
JNIFN(void, delete_1filedb)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<filedb *>(p); }
JNIFN(jboolean, filedb_1db_1store_1SWIG_10_10)(JNIEnv *, jclass, jlong p, jobject, jlong key, jobject, jboolean value) {
  return reinterpret_cast<filedb *>(p)->store(str(key), value ? "true" : "false");
}
JNIFN(jlong, StatusDatabase_1getInstance)(JNIEnv *, jclass) { return reinterpret_cast<jlong>(statusDatabase()); }
JNIFN(jlong, StatusDatabase_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<runtimedb *>(reinterpret_cast<StatusDatabase *>(p)));
}
JNIFN(jlong, runtimedb_1SWIGUpcast)(JNIEnv *, jclass, jlong p) {
  return reinterpret_cast<jlong>(static_cast<db *>(reinterpret_cast<runtimedb *>(p)));
}
JNIFN(void, delete_1runtimedb)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<runtimedb *>(p); }
// The value is passed in by copy, so only whether the key exists comes back.
JNIFN(jboolean, runtimedb_1db_1fetch_1SWIG_10_11)(JNIEnv *, jclass, jlong p, jobject, jlong key, jobject, jstring) {
  string value;
  return reinterpret_cast<runtimedb *>(p)->fetch(str(key), value);
}
JNIFN(jlong, db_1getInstance_1_1SWIG_10)(JNIEnv *, jclass, jlong name, jobject) {
  return reinterpret_cast<jlong>(namedDatabase(str(name)));
}
JNIFN(jboolean, db_1db_1exists)(JNIEnv *, jclass, jlong p, jobject, jlong key, jobject) {
  string value;
  return reinterpret_cast<db *>(p)->fetch(str(key), value);
}
JNIFN(jboolean, db_1db_1fetch_1_1SWIG_14)(JNIEnv *env, jclass, jlong p, jobject, jlong key, jobject, jobjectArray out) {
  string value;
  if (!reinterpret_cast<db *>(p)->fetch(str(key), value)) return JNI_FALSE;
  env->SetObjectArrayElement(out, 0, env->NewStringUTF(value.c_str()));
  return JNI_TRUE;
}
JNIFN(jboolean, db_1fetch_1bool_1_1SWIG_10)(JNIEnv *, jclass, jlong p, jobject, jlong key, jobject) {
  string value;
  return reinterpret_cast<db *>(p)->fetch(str(key), value) && parseBool(value);
}
JNIFN(jfloat, db_1fetch_1float_1_1SWIG_11)(JNIEnv *, jclass, jlong p, jobject, jlong key, jobject, jfloat fallback) {
  string value;
  if (!reinterpret_cast<db *>(p)->fetch(str(key), value)) return fallback;
  char *end = 0;
  float number = strtof(value.c_str(), &end);
  return end == value.c_str() ? fallback : number;
}

JNIFN(jlong, new_1StatusString_1_1SWIG_11)(JNIEnv *, jclass, jlong name, jobject, jlong value, jobject) {
  StatusString *item = new StatusString();
  item->key = str(name);
  item->value = str(value);
  statusDatabase()->store(item->key, item->value);
  say("STATUS " + item->key + " = " + item->value);
  return reinterpret_cast<jlong>(item);
}
JNIFN(jboolean, StatusString_1setCString)(JNIEnv *env, jclass, jlong p, jobject, jstring value) {
  LOCKED;
  StatusString *item = reinterpret_cast<StatusString *>(p);
  string newValue = text(env, value);
  if (newValue != item->value) {
    item->value = newValue;
    say("STATUS " + item->key + " = " + newValue);
  }
  return statusDatabase()->store(item->key, newValue);
}

// ---- fault and notify table items ----
JNIFN(jlong, new_1FaultTableItem_1_1SWIG_10)(JNIEnv *, jclass, jlong name, jobject, jboolean state) {
  return newTableItem(faultTable, name, state);
}
JNIFN(void, delete_1FaultTableItem)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<TableItem *>(p); }
JNIFN(jboolean, FaultTableItem_1setFault)(JNIEnv *, jclass, jlong p, jobject, jboolean state) { return setTableItem(p, state); }
JNIFN(jboolean, FaultTableItem_1getFault)(JNIEnv *, jclass, jlong p, jobject) {
  LOCKED;
  return reinterpret_cast<TableItem *>(p)->entry().active;
}
JNIFN(void, FaultTableItem_1addAdditionalDescriptionField)(JNIEnv *, jclass, jlong p, jobject, jlong field, jobject) {
  LOCKED;
  TableItem *item = reinterpret_cast<TableItem *>(p);
  std::vector<string> &fields = item->entry().fields;
  for (size_t i = 0; i < fields.size(); ++i)
    if (fields[i] == str(field)) return;
  fields.push_back(str(field));
  item->table->changed(item->key, false);
}
JNIFN(jboolean, FaultTableItem_1addAttribute)(JNIEnv *, jclass, jlong p, jobject, jlong key, jobject, jlong value, jobject) {
  LOCKED;
  TableItem *item = reinterpret_cast<TableItem *>(p);
  std::vector<std::pair<string, string> > &attributes = item->entry().attributes;
  size_t i = 0;
  while (i < attributes.size() && attributes[i].first != str(key)) ++i;
  if (i == attributes.size()) attributes.push_back(std::make_pair(str(key), str(value)));
  else if (attributes[i].second != str(value)) attributes[i].second = str(value);
  else return JNI_TRUE;
  item->table->changed(item->key, false);
  return JNI_TRUE;
}
JNIFN(jboolean, FaultTableItem_1deleteAttribute)(JNIEnv *, jclass, jlong p, jobject, jlong key, jobject) {
  return deleteTableItemAttribute(p, key);
}
JNIFN(jboolean, FaultTableItem_1getAttribute)(JNIEnv *env, jclass, jlong p, jobject, jlong key, jobject, jobjectArray out) {
  LOCKED;
  std::vector<std::pair<string, string> > &attributes = reinterpret_cast<TableItem *>(p)->entry().attributes;
  for (size_t i = 0; i < attributes.size(); ++i) {
    if (attributes[i].first == str(key)) {
      env->SetObjectArrayElement(out, 0, env->NewStringUTF(attributes[i].second.c_str()));
      return JNI_TRUE;
    }
  }
  return JNI_FALSE;
}
JNIFN(jlong, new_1NotifyTableItem_1_1SWIG_10)(JNIEnv *, jclass, jlong name, jobject, jboolean state) {
  return newTableItem(notifyTable, name, state);
}
JNIFN(void, delete_1NotifyTableItem)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<TableItem *>(p); }
JNIFN(jboolean, NotifyTableItem_1setNotify)(JNIEnv *, jclass, jlong p, jobject, jboolean state) { return setTableItem(p, state); }
JNIFN(jboolean, NotifyTableItem_1deleteAttribute)(JNIEnv *, jclass, jlong p, jobject, jlong key, jobject) {
  return deleteTableItemAttribute(p, key);
}

// ---- debug output ----
JNIFN(jlong, new_1DebugModule)(JNIEnv *, jclass, jlong name, jobject) {
  Named *module = new Named();
  module->name = str(name);
  return reinterpret_cast<jlong>(module);
}
JNIFN(void, delete_1DebugModule)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<Named *>(p); }
static void debug(jlong module, const char *level, jlong message) {
  string line = str(message);
  while (!line.empty() && (line[line.size() - 1] == '\n' || line[line.size() - 1] == '\r')) line.erase(line.size() - 1);
  say("[" + reinterpret_cast<Named *>(module)->name + "] " + level + ": " + line);
}
JNIFN(void, DebugModule_1info_1_1SWIG_10)(JNIEnv *, jclass, jlong p, jobject, jlong m, jobject) { debug(p, "info", m); }
JNIFN(void, DebugModule_1notice_1_1SWIG_10)(JNIEnv *, jclass, jlong p, jobject, jlong m, jobject) { debug(p, "notice", m); }
JNIFN(void, DebugModule_1warning_1_1SWIG_10)(JNIEnv *, jclass, jlong p, jobject, jlong m, jobject) { debug(p, "warning", m); }
JNIFN(void, DebugModule_1error_1_1SWIG_10)(JNIEnv *, jclass, jlong p, jobject, jlong m, jobject) { debug(p, "error", m); }

// ---- applications: registering starts the application, unregistering stops it ----
JNIFN(jlong, new_1Application)(JNIEnv *, jclass) { return reinterpret_cast<jlong>(new Application()); }
JNIFN(void, delete_1Application)(JNIEnv *env, jclass, jlong p) {
  Application *app = reinterpret_cast<Application *>(p);
  if (app->self) env->DeleteWeakGlobalRef(app->self);
  delete app;
}
JNIFN(void, Application_1director_1connect)(JNIEnv *env, jclass, jobject self, jlong p, jboolean, jboolean) {
  reinterpret_cast<Application *>(p)->self = env->NewWeakGlobalRef(self);
}
JNIFN(jboolean, Application_1registerApplication)(JNIEnv *env, jclass, jlong p, jobject) {
  jobject self = env->NewLocalRef(reinterpret_cast<Application *>(p)->self);
  string name = callString(env, self, "getApplicationName");
  std::ostringstream line;
  line << "APPLICATION " << name << " registered: " << callString(env, self, "getApplicationDescription") << ", part "
       << callString(env, self, "getApplicationPartNumber") << ", version " << env->CallStaticIntMethod(gvpjni, directorMajor, self)
       << '.' << env->CallStaticIntMethod(gvpjni, directorMinor, self) << '.'
       << env->CallStaticIntMethod(gvpjni, directorBuild, self);
  if (env->ExceptionCheck()) return JNI_FALSE;
  say(line.str());
  jboolean started = env->CallStaticBooleanMethod(gvpjni, directorStart, self);
  if (env->ExceptionCheck()) return JNI_FALSE;
  say("APPLICATION " + name + (started ? " started" : " did not start"));
  return started;
}
JNIFN(jboolean, Application_1unRegisterApplication)(JNIEnv *env, jclass, jlong p, jobject) {
  jobject self = env->NewLocalRef(reinterpret_cast<Application *>(p)->self);
  jboolean stopped = env->CallStaticBooleanMethod(gvpjni, directorStop, self);
  if (env->ExceptionCheck()) return JNI_FALSE;
  say("APPLICATION " + callString(env, self, "getApplicationName") + " stopped and unregistered");
  return stopped;
}

// ---- licence system: a licence server stand-in, which always refuses ----
static const char *licenceStates[] = {"NotRunning", "NotRunningNoLicense", "RunningLicense"};

JNIFN(jlong, new_1license_1system_1module)(JNIEnv *, jclass, jlong name, jobject) {
  LicenceModule *module = new LicenceModule();
  module->name = str(name);
  return reinterpret_cast<jlong>(module);
}
JNIFN(void, delete_1license_1system_1module)(JNIEnv *env, jclass, jlong p) {
  LicenceModule *module = reinterpret_cast<LicenceModule *>(p);
  if (module->self) env->DeleteWeakGlobalRef(module->self);
  delete module;
}
JNIFN(void, license_1system_1module_1director_1connect)(JNIEnv *env, jclass, jobject self, jlong p, jboolean, jboolean) {
  reinterpret_cast<LicenceModule *>(p)->self = env->NewWeakGlobalRef(self);
}
static void licenceSay(jlong p, const string &what) {
  if (p) say("LICENCE module " + reinterpret_cast<LicenceModule *>(p)->name + " " + what);
}
JNIFN(jboolean, license_1system_1module_1isLicenseEnabled)(JNIEnv *, jclass, jlong, jobject) { return JNI_FALSE; }
JNIFN(jboolean, license_1system_1module_1isLicenseEnabledSwigExplicitlicense_1system_1module)(JNIEnv *, jclass, jlong, jobject) {
  return JNI_FALSE;
}
JNIFN(void, license_1system_1module_1registerLicenseModule)(JNIEnv *, jclass, jlong p, jobject) { licenceSay(p, "registered"); }
JNIFN(void, license_1system_1module_1registerLicenseModuleSwigExplicitlicense_1system_1module)(JNIEnv *, jclass, jlong p, jobject) {
  licenceSay(p, "registered");
}
JNIFN(void, license_1system_1module_1unRegisterLicenseModule)(JNIEnv *, jclass, jlong p, jobject) { licenceSay(p, "unregistered"); }
JNIFN(void, license_1system_1module_1unRegisterLicenseModuleSwigExplicitlicense_1system_1module)(JNIEnv *, jclass, jlong p, jobject) {
  licenceSay(p, "unregistered");
}
static void licenceState(jlong p, jint state) {
  licenceSay(p, string("state ") + (state >= 0 && state <= 2 ? licenceStates[state] : "unknown"));
}
JNIFN(void, license_1system_1module_1setLicenseModuleState)(JNIEnv *, jclass, jlong p, jobject, jint state) { licenceState(p, state); }
JNIFN(void, license_1system_1module_1setLicenseModuleStateSwigExplicitlicense_1system_1module)(JNIEnv *, jclass, jlong p, jobject, jint state) {
  licenceState(p, state);
}

// ---- plugins: the CSI plugin (3153, 1) is installed when its store names a controller reply file ----
static Named pluginList, csiPlugin, statusTableMonitor, fileSystem;

JNIFN(jlong, Plugin_1List_1getInstance)(JNIEnv *, jclass) { return reinterpret_cast<jlong>(&pluginList); }
JNIFN(jlong, Plugin_1List_1getPlugin)(JNIEnv *, jclass, jlong, jobject, jint type, jshort subType) {
  string replyFile;
  db *settings = namedDatabase("csi");
  bool installed = settings && settings->fetch("controller-replies", replyFile) && !replyFile.empty();
  return (type == 3153 && subType == 1 && installed) ? reinterpret_cast<jlong>(&csiPlugin) : 0;
}

// ---- status table monitor, threads, file system ----
JNIFN(jlong, StatusTableMonitor_1getInstance)(JNIEnv *, jclass) { return reinterpret_cast<jlong>(&statusTableMonitor); }
JNIFN(jboolean, StatusTableMonitor_1setItemStateWithRegExp)(JNIEnv *, jclass, jlong, jobject, jlong pattern, jobject, jboolean state, jboolean) {
  say("STATUS TABLE items matching " + str(pattern) + (state ? " on" : " off"));
  return JNI_TRUE;
}
JNIFN(jboolean, utilities_1thread_1changePriority)(JNIEnv *, jclass, jstring) { return JNI_TRUE; }
JNIFN(jboolean, utilities_1thread_1setThreadName_1_1SWIG_11)(JNIEnv *env, jclass, jstring name) {
  return pthread_setname_np(pthread_self(), text(env, name).substr(0, 15).c_str()) == 0;
}
JNIFN(jlong, file_1system_1getInstance)(JNIEnv *, jclass) { return reinterpret_cast<jlong>(&fileSystem); }
// Free space of the root file system in kilobytes.
JNIFN(jint, file_1system_1getFreeSpace)(JNIEnv *, jclass, jlong, jobject) {
  struct statvfs info;
  if (statvfs("/", &info) != 0) return 0;
  unsigned long long kb = (unsigned long long)info.f_bavail * info.f_frsize / 1024;
  return kb > 0x7fffffffULL ? 0x7fffffff : (jint)kb;
}
