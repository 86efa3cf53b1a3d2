#!/usr/bin/env node
// Loads a JSON file of objects keyed by class name into the local Parse Server that start.sh runs:
//   node load-data.js FILE.json
// Users (class "_User") are signed up; a username that already exists is updated instead. Every other object goes in
// through the REST API with the master key: created, or updated when the server already has its objectId. Values use
// Parse's REST encoding (Date, Pointer, ...); a value {"__upload": "name.json", "content": <JSON>} is first stored as a
// Parse file holding that JSON and replaced by the file (the content-database update packages are given this way),
// and {"__daysFromNow": N} becomes the date N days (may be negative or fractional) from the moment of loading.
const fs = require('fs');

const SERVER = process.env.PARSE_SERVER_URL || 'http://127.0.0.1:1337/parse';
const HEADERS = { 'X-Parse-Application-Id': 'vetfacil-local', 'Content-Type': 'application/json' };
const MASTER = { ...HEADERS, 'X-Parse-Master-Key': 'vetfacil-local-master' };

async function call(method, path, body, headers = MASTER) {
  const res = await fetch(SERVER + path, { method, headers, body: body === undefined ? undefined : JSON.stringify(body) });
  const json = await res.json().catch(() => ({}));
  if (!res.ok) throw Object.assign(new Error(`${method} ${path}: ${json.error || res.status}`), { code: json.code });
  return json;
}

async function prepare(value) {
  if (Array.isArray(value)) return Promise.all(value.map(prepare));
  if (!value || typeof value !== 'object') return value;
  if (value.__daysFromNow !== undefined) {
    return { __type: 'Date', iso: new Date(Date.now() + value.__daysFromNow * 86400000).toISOString() };
  }
  if (value.__upload) {
    const file = await call('POST', '/files/' + encodeURIComponent(value.__upload), value.content);
    return { __type: 'File', name: file.name };
  }
  const out = {};
  for (const [key, v] of Object.entries(value)) out[key] = await prepare(v);
  return out;
}

async function loadUser(user) {
  try {
    await call('POST', '/users', user, HEADERS);
    return 'signed up';
  } catch (e) {
    if (e.code !== 202 && e.code !== 137) throw e; // username or objectId taken
  }
  const where = encodeURIComponent(JSON.stringify({ username: user.username }));
  const [found] = (await call('GET', '/users?where=' + where)).results;
  if (!found) throw new Error(`user ${user.username}: objectId ${user.objectId} belongs to another user`);
  const { objectId, ...fields } = user;
  await call('PUT', '/users/' + found.objectId, fields);
  return 'updated';
}

async function loadObject(className, object) {
  const path = '/classes/' + encodeURIComponent(className);
  try {
    await call('POST', path, object);
    return 'created';
  } catch (e) {
    if (e.code !== 137 || !object.objectId) throw e; // 137: the objectId is taken
  }
  const { objectId, ...fields } = object;
  await call('PUT', `${path}/${objectId}`, fields);
  return 'updated';
}

async function main() {
  const file = process.argv[2];
  if (!file) throw new Error('usage: node load-data.js FILE.json');
  const data = JSON.parse(fs.readFileSync(file, 'utf8'));
  // Users first, so that the other objects can point at them.
  const classes = Object.keys(data).sort((a, b) => (b === '_User') - (a === '_User'));
  for (const className of classes) {
    const tally = {};
    for (const object of data[className]) {
      const body = await prepare(object);
      const done = className === '_User' ? await loadUser(body) : await loadObject(className, body);
      tally[done] = (tally[done] || 0) + 1;
    }
    console.log(`${className}: ${Object.entries(tally).map(([k, n]) => `${n} ${k}`).join(', ') || 'nothing'}`);
  }
  // The app removes these user fields before it may ever have set them (user/UserPrompt.kt, user/User.java). Parse
  // Server on PostgreSQL fails to remove a field its table lacks (on MongoDB that is a no-op), so the table gets them.
  const { fields } = await call('GET', '/schemas/_User');
  const missing = ['crmv', 'crmvStateId', 'occupationOther', 'activityId', 'activityOther'].filter((f) => !fields[f]);
  if (missing.length) {
    await call('PUT', '/schemas/_User', { fields: Object.fromEntries(missing.map((f) => [f, { type: 'String' }])) });
  }
}

main().catch((e) => {
  console.error(e.message);
  process.exit(1);
});
