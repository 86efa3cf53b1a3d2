// Stand-in for the app maker's cloud code, which can't be had. It defines every cloud function the app calls, worked
// out from the callers (the parameters they send, the classes and fields they read back, the current user), and does
// the work over the classes stored in this server. Class and field names the app never shows (beginDate, endDate,
// publicRelease, appContentType on content classes, Notification, NewsFeedInteraction, Speaker, TrackerEvent, ...)
// are this stand-in's own; example-data.json shows each of them.

const M = { useMasterKey: true };
const LIMIT = 1000;
const RECENT_DAYS = 180;
const USER = { requireUser: true };

const clean = (o) => Object.fromEntries(Object.entries(o).filter(([, v]) => v !== undefined));
// An empty or missing list means "everybody".
const aimed = (list, value) => !list || list.length === 0 || list.includes(value);

// An object reaches a build when its appContentType ("DC", "BE", a list of them, or none for both) matches, when it
// is not marked publicRelease: false (those reach development builds only), not deleted, and inside its dates.
function shown(o, p, begin = 'beginDate', end = 'endDate') {
  const now = new Date();
  const app = o.get('appContentType') ?? o.get('contentApp');
  if (app && p.appContentType && ![].concat(app).includes(p.appContentType)) return false;
  if (o.get('publicRelease') === false && !p.developmentEnvironment) return false;
  if (o.get('isDeleted') === true) return false;
  const from = o.get(begin), until = o.get(end);
  return !(from && from > now) && !(until && until <= now);
}
const all = async (query, p, begin, end) => (await query.limit(LIMIT).find(M)).filter((o) => shown(o, p, begin, end));
// A copy of a stored object with some fields worked out for this caller (returned as the object, not saved).
const withFields = (o, fields) => Parse.Object.fromJSON({ ...o._toFullJSON(), ...fields });

// Campaigns, surveys, dynamic content pages, content-database packages

Parse.Cloud.define('currentCampaigns_v4', async ({ params: p }) =>
  (await all(new Parse.Query('Campaign').ascending('sortId'), p))
    .filter((c) => aimed(c.get('stateIds'), p.stateId) && aimed(c.get('occupationIds'), p.occupationId)));

Parse.Cloud.define('currentCampaigns', ({ params: p }) => all(new Parse.Query('Campaign').ascending('sortId'), p));

// For the survey list: the surveys on now that the user has not answered.
Parse.Cloud.define('currentSurveys', async ({ params: p, user }) => {
  const surveys = await all(new Parse.Query('Survey').descending('beginDate'), p);
  if (!user) return surveys;
  const answered = await new Parse.Query('SurveyInteraction').equalTo('user', user).limit(LIMIT).find(M);
  return surveys.filter((s) => !answered.some((a) => a.get('survey') && a.get('survey').id === s.id));
});

Parse.Cloud.define('getDynamicContents', ({ params: p }) =>
  all(new Parse.Query('DynamicContent'), p, 'publishedAt', 'expiresAt'));

// CDInterface {packageVersion, packageDate, updatedContentFile: JSON file of content rows}: the packages newer than
// the one the app applied last, oldest first.
Parse.Cloud.define('getUpdatedDataForDatabase', ({ params: p }) =>
  all(new Parse.Query('CDInterface').greaterThan('packageVersion', Number(p.lastPackageVersion) || 0)
    .ascending('packageVersion'), p));

// Contact-request campaigns, lectures (Streaming), podcasts, and all of them for one drug

async function contactRequests(p) {
  const list = await all(new Parse.Query('ContactRequestCampaign').equalTo('drugCompanyId', Number(p.drugCompanyId)), p);
  return list.filter((c) => aimed(c.get('displayInItemIds'), Number(p.itemId)));
}
Parse.Cloud.define('currentContactRequestCampaigns', ({ params: p }) => contactRequests(p));

// Streaming and Podcast list their companies and drugs (item ids); filter {companies, drugs} keeps those linked to any.
async function media(className, p) {
  const speakers = className === 'Streaming' ? 'speakersList' : 'speakers';
  let list = await all(new Parse.Query(className).include(speakers).descending('date'), p);
  if (className === 'Streaming') {
    list = list.filter((s) => s.get('status') !== 9 && ((s.get('status') ?? 0) !== 0 || p.developmentEnvironment));
  }
  if (p.onlyRecent) {
    const since = Date.now() - RECENT_DAYS * 86400000;
    list = list.filter((o) => !o.get('date') || o.get('date').getTime() >= since);
  }
  const f = p.filter;
  if (f) {
    const linked = (o, key) => (f[key] || []).some((id) => (o.get(key) || []).includes(id));
    list = list.filter((o) => linked(o, 'companies') || linked(o, 'drugs'));
  }
  return list;
}
Parse.Cloud.define('getStreamings_v2', ({ params: p }) => media('Streaming', p));
Parse.Cloud.define('getPodcasts_v2', ({ params: p }) => media('Podcast', p));

Parse.Cloud.define('getDrugInfo', async (req) => {
  const p = req.params;
  const drugs = { ...p, filter: { drugs: [Number(p.itemId)] } };
  const companies = { ...p, filter: { companies: [Number(p.drugCompanyId)] } };
  const loaders = {
    averageRating: () => averages(p),
    clinicalExperiences: () => clinicalExperiences(p),
    contactRequestCampaigns: () => contactRequests(p),
    podcastsProduct: () => media('Podcast', drugs),
    podcastsCompany: () => media('Podcast', companies),
    streamingsProduct: () => media('Streaming', drugs),
    streamingsCompany: () => media('Streaming', companies),
  };
  const result = {};
  for (const key of p.requestedInfo || Object.keys(loaders)) if (loaders[key]) result[key] = await loaders[key]();
  return result;
});

// Notifications: each Notification (to everybody, or to the users in its userIds) gets a NotificationUser copy per user
// (or per installation when nobody is signed in), which keeps that reader's read mark.

const NOTIFICATION_FIELDS = ['title', 'mainText', 'imageURL', 'imageWidth', 'imageHeight', 'contentURL', 'queryURL',
  'type', 'channel', 'groupId', 'displayAsExternalContent', 'displayModallyWithoutBars', 'displayOnHomeScreen',
  'publishedAt', 'expiresAt'];
function readerCopies(req) {
  if (!req.user && !req.installationId) throw new Parse.Error(Parse.Error.SESSION_MISSING, 'Sem usuário ou instalação');
  const q = new Parse.Query('NotificationUser').limit(LIMIT);
  return (req.user ? q.equalTo('user', req.user) : q.equalTo('installationId', req.installationId)).find(M);
}
Parse.Cloud.define('getNotifications_v2', async (req) => {
  const notifications = (await all(new Parse.Query('Notification'), req.params, 'publishedAt', 'expiresAt'))
    .filter((n) => aimed(n.get('userIds'), req.user && req.user.id));
  const copies = await readerCopies(req);
  return Promise.all(notifications.map((n) => {
    const copy = copies.find((c) => c.get('notification') && c.get('notification').id === n.id)
      || new Parse.Object('NotificationUser', clean({ notification: n, read: false, user: req.user,
        installationId: req.user ? undefined : req.installationId }));
    NOTIFICATION_FIELDS.forEach((k) => (n.has(k) ? copy.set(k, n.get(k)) : copy.has(k) && copy.unset(k)));
    return copy.save(null, M);
  }));
});
Parse.Cloud.define('markNotificationAsRead', async (req) => {
  const id = req.params.notificationId;
  const copy = (await readerCopies(req)).find((c) => c.id === id || (c.get('notification') && c.get('notification').id === id));
  if (!copy) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Notificação não encontrada');
  return copy.save({ read: true }, M);
});

// News: NewsFeed (categories and creators are pointers); userActions are the signed-in user's NewsFeedInteraction actions.

async function withUserActions(user, items) {
  const done = user ? await new Parse.Query('NewsFeedInteraction').equalTo('user', user)
    .containedIn('newsFeedId', items.map((n) => n.id)).limit(LIMIT).find(M) : [];
  return items.map((n) => withFields(n, {
    userActions: done.filter((a) => a.get('newsFeedId') === n.id).map((a) => a.get('action')) }));
}
const newsQuery = () => new Parse.Query('NewsFeed').include(['categories', 'creators']);
Parse.Cloud.define('currentNews', async ({ params: p, user }) => {
  const perPage = Number(p.itemsPerPage) || 10, page = Number(p.page) || 0;
  const news = await all(newsQuery().descending('publishedAt'), p, 'publishedAt');
  return withUserActions(user, news.slice(page * perPage, (page + 1) * perPage));
});
Parse.Cloud.define('getNewsFeedById', async ({ params: p, user }) => {
  const news = await newsQuery().get(p.newsFeedId, M);
  if (!shown(news, p, 'publishedAt')) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Notícia não encontrada');
  return (await withUserActions(user, [news]))[0];
});
Parse.Cloud.define('saveNewsFeedInteraction', async ({ params: p, user }) => {
  const found = await new Parse.Query('NewsFeedInteraction').equalTo('user', user)
    .equalTo('newsFeedId', p.newsFeedId).equalTo('action', p.action).first(M);
  return found || new Parse.Object('NewsFeedInteraction', { user, newsFeedId: p.newsFeedId, action: p.action,
    contentApp: p.appContentType }).save(null, M);
}, USER);

// Ratings: one Rating {userId, contentApp, content, contentId, ratingItem, ratingValue 0-4 (-1 = none)} per user and
// item; RatingCount holds the counts rating0..rating4, ratingAvg (in stars) and displayRating of each rated item.

const ratingQuery = (p) => new Parse.Query('Rating').equalTo('contentApp', p.appContentType)
  .equalTo('content', p.content).equalTo('contentId', String(p.contentId)).limit(LIMIT);
function tally(ratings) {
  const counts = [0, 0, 0, 0, 0];
  ratings.forEach((r) => { const v = r.get('ratingValue'); if (v >= 0 && v <= 4) counts[v]++; });
  const total = counts.reduce((a, b) => a + b, 0);
  const fields = { displayRating: total > 0, ratingAvg: total ? counts.reduce((s, c, i) => s + c * (i + 1), 0) / total : 0 };
  counts.forEach((c, i) => { fields['rating' + i] = c; });
  return [fields, total];
}
Parse.Cloud.afterSave('Rating', async ({ object: r }) => {
  const p = { appContentType: r.get('contentApp'), content: r.get('content'), contentId: r.get('contentId') };
  const item = r.get('ratingItem');
  const [fields, total] = tally(await ratingQuery(p).equalTo('ratingItem', item).find(M));
  const count = await new Parse.Query('RatingCount').equalTo('contentApp', p.appContentType).equalTo('content', p.content)
    .equalTo('contentId', p.contentId).equalTo('ratingItem', item).first(M)
    || new Parse.Object('RatingCount', { contentApp: p.appContentType, content: p.content, contentId: p.contentId, ratingItem: item });
  await count.save(fields, M);
  if (p.content === 'clinicalExperience' && (item === 'upvote' || item === 'report')) {
    const cxp = new Parse.Object('ClinicalExperience');
    cxp.id = p.contentId;
    await cxp.save(item === 'upvote' ? { upvoteCount: fields.rating4 } : { reportCount: total }, M);
  }
});
// With a stateId, availability is told for that state when ratings from there exist.
async function averages(p) {
  const counts = await new Parse.Query('RatingCount').equalTo('contentApp', p.appContentType).equalTo('content', p.content)
    .equalTo('contentId', String(p.contentId)).find(M);
  return Promise.all(counts.map(async (c) => {
    if (!p.stateId || c.get('ratingItem') !== 'availability') return c;
    const local = await ratingQuery(p).equalTo('ratingItem', 'availability').equalTo('stateId', p.stateId).find(M);
    const [fields, total] = tally(local);
    return total ? withFields(c, { ...fields, availabilityIn: p.stateId }) : c;
  }));
}
Parse.Cloud.define('getAverageRating_v2', ({ params: p }) => averages(p));
Parse.Cloud.define('getMyRating_v2', ({ params: p, user }) => ratingQuery(p).equalTo('userId', user.id).find(M), USER);
// ratings: JSON text of [{ratingItem, ratingValue}]; answers the user's ratings of that item.
Parse.Cloud.define('rateContent_v2', async ({ params: p, user }) => {
  const mine = await ratingQuery(p).equalTo('userId', user.id).find(M);
  for (const { ratingItem, ratingValue } of typeof p.ratings === 'string' ? JSON.parse(p.ratings) : p.ratings) {
    let rating = mine.find((r) => r.get('ratingItem') === ratingItem);
    if (!rating) {
      rating = new Parse.Object('Rating', { userId: user.id, contentApp: p.appContentType, content: p.content,
        contentId: String(p.contentId), ratingItem });
      mine.push(rating);
    }
    await rating.save(clean({ ratingValue, comments: p.comments, shareWithCompany: p.shareWithCompany === true,
      stateId: p.stateId, cityId: p.cityId, cityName: p.cityName }), M);
  }
  return mine;
}, USER);

// Clinical experiences: saved by the app; the author shown with one is read from its user.

const RELATED = { product: 'relatedProducts', disease: 'relatedDiseases', breed: 'relatedBreeds',
  symptom: 'relatedSymptoms', exam: 'relatedExams', specie: 'relatedSpecies' };
function withAuthor(c) {
  const u = c.get('user');
  if (!u) return c;
  const url = (file) => (file ? file.url() : undefined);
  return withFields(c, { user: u.toPointer(), author: clean({ id: u.id, name: u.get('fullName'), crmv: u.get('crmv'),
    crmvStateId: u.get('crmvStateId'), imageURL: url(u.get('profilePhoto')), thumbnailURL: url(u.get('profilePhotoThumbnail')) }) });
}
async function clinicalExperiences(p) {
  const q = new Parse.Query('ClinicalExperience').include('user').descending('publishedAt');
  if (p.objectIds) q.containedIn('objectId', p.objectIds);
  let list = await all(q, p);
  if (p.contentType) {
    list = list.filter((c) => (c.get(RELATED[p.contentType]) || []).some((r) => String(r.contentId) === String(p.contentId)));
  }
  return list.map(withAuthor);
}
Parse.Cloud.define('getClinicalExperiences', ({ params: p }) => clinicalExperiences(p));

// The signed-in user's notes (Notes) and favourites (Favorite): {userId, contentApp, content, contentId, ...}

const ownedQuery = (className, { params: p, user }) => new Parse.Query(className).equalTo('userId', user.id)
  .equalTo('contentApp', p.appContentType).limit(LIMIT);
async function saveOwned(className, req, fields) {
  const p = req.params, contentId = String(p.contentId);
  const found = await ownedQuery(className, req).equalTo('content', p.content).equalTo('contentId', contentId).first(M);
  return (found || new Parse.Object(className, { userId: req.user.id, contentApp: p.appContentType, content: p.content,
    contentId })).save(fields, M);
}
Parse.Cloud.define('getNotes', async (req) => (await ownedQuery('Notes', req).find(M))
  .filter((n) => (n.get('notes') || '').trim() !== ''), USER);
// Empty notes clear the note.
Parse.Cloud.define('saveNote', (req) => saveOwned('Notes', req, { notes: req.params.notes || '' }), USER);
Parse.Cloud.define('getFavorites', (req) => ownedQuery('Favorite', req).equalTo('favorite', true).find(M), USER);
Parse.Cloud.define('addFavorite', (req) => saveOwned('Favorite', req, { favorite: true }), USER);
Parse.Cloud.define('removeFavorite', (req) => saveOwned('Favorite', req, { favorite: false }), USER);

// Event tracking: each event is kept as it is given.
Parse.Cloud.define('tracker', ({ params }) => new Parse.Object('TrackerEvent').save(clean(params), M));

// Older screens: likes are ItemLikeControl {itemId, user} / DrugCompanyLikeControl {drugCompanyId, user} objects the
// app saves and deletes itself; their counts are kept in ItemLikeCountControl / DrugCompanyLikeCountControl.
for (const [likes, counts, key, countKey, statusFn, mostFn] of [
  ['ItemLikeControl', 'ItemLikeCountControl', 'itemId', 'itemLikeCount', 'itemLikeCountAndStatus', 'mostLikedItems'],
  ['DrugCompanyLikeControl', 'DrugCompanyLikeCountControl', 'drugCompanyId', 'drugCompanyLikeCount',
    'drugCompanyLikeCountAndStatus', 'mostLikedDrugCompanies']]) {
  const recount = async ({ object }) => {
    const id = object.get(key);
    const count = await new Parse.Query(counts).equalTo(key, id).first(M) || new Parse.Object(counts, { [key]: id });
    await count.save({ [countKey]: await new Parse.Query(likes).equalTo(key, id).count(M) }, M);
  };
  Parse.Cloud.afterSave(likes, recount);
  Parse.Cloud.afterDelete(likes, recount);
  Parse.Cloud.define(statusFn, async ({ params, user }) => {
    const liked = await new Parse.Query(likes).equalTo(key, params[key]).limit(LIMIT).find(M);
    const mine = user && liked.find((l) => l.get('user') && l.get('user').id === user.id);
    return { likeCount: liked.length, userLiked: !!mine, pfObjectId: mine ? mine.id : '' };
  });
  Parse.Cloud.define(mostFn, () => new Parse.Query(counts).greaterThan(countKey, 0).descending(countKey).limit(20).find(M));
}
