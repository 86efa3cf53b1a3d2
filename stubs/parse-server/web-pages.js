#!/usr/bin/env node
// Stand-in, on this machine, for the maker's web pages that the app opens, which can't be had:
// - the account pages (profiles/ProfileActivity shows them in a WebView, from the setting account_pages_url):
//   /conta/entrar, /conta/cadastro, /conta/v2/cadastro and /conta/editar. They sign a user in or up against the
//   backend's users (Parse Server's REST API) and hand the session token to the app through the page's "Android"
//   bridge (common/VETWebAppInterface): Android.loginWithSessionToken(token), Android.updateUser(),
//   Android.closeWebView(). The form is posted to this server, which talks to Parse Server and answers with the
//   page that calls the bridge.
// - the example study files that example-data.json names: /estudos/<name>.pdf (a one-page PDF).
// Plain pages, no styling. Listens on 127.0.0.1:$VETFACIL_WEB_PORT (1338); start.sh starts it.
const http = require('http');

const PORT = Number(process.env.VETFACIL_WEB_PORT || 1338);
const SERVER = process.env.PARSE_SERVER_URL || 'http://127.0.0.1:1337/parse';
const APP_ID = 'vetfacil-local';

const esc = (s) => String(s ?? '').replace(/[&<>"']/g, (c) => `&#${c.charCodeAt(0)};`);
const TITLES = { entrar: 'Entrar', cadastro: 'Criar conta', 'v2/cadastro': 'Entre ou crie sua conta', editar: 'Editar perfil' };

async function parse(method, path, body, query, token) {
  const headers = { 'X-Parse-Application-Id': APP_ID, 'Content-Type': 'application/json' };
  if (query.get('installationId')) headers['X-Parse-Installation-Id'] = query.get('installationId');
  if (token) headers['X-Parse-Session-Token'] = token;
  const res = await fetch(SERVER + path, { method, headers, body: body && JSON.stringify(body) });
  const json = await res.json().catch(() => ({}));
  if (!res.ok) throw new Error(json.error || `erro ${res.status}`);
  return json;
}

function page(title, body) {
  return `<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
<title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>${body}
<p><a href="javascript:Android.closeWebView()">Fechar</a></p></body></html>`;
}

// The form of each view: sign-in (entrar), sign-up (cadastro), both (v2/cadastro), or the user's name (editar).
function form(view, query, message, user) {
  const fields = view === 'editar' && user
    ? `<p><label>Nome <input name="fullName" value="${esc(user.fullName)}"></label></p>
       <button name="acao" value="salvar">Salvar</button>`
    : `<p><label>E-mail <input name="email" type="email"></label></p>
       <p><label>Senha <input name="password" type="password"></label></p>
       ${view === 'entrar' ? '' : '<p><label>Nome (para criar a conta) <input name="fullName"></label></p>'}
       ${view === 'cadastro' ? '' : '<button name="acao" value="entrar">Entrar</button>'}
       ${view === 'entrar' ? '' : '<button name="acao" value="cadastrar">Criar conta</button>'}`;
  return page(TITLES[view], `${message ? `<p class="erro">${esc(message)}</p>` : ''}
<form method="post" action="/conta/${view}?${esc(query.toString())}">${fields}</form>`);
}

async function account(req, view, query, fields) {
  const token = query.get('token');
  const user = view === 'editar' && token ? await parse('GET', '/users/me', undefined, query, token).catch(() => null) : null;
  if (req.method !== 'POST') return form(view, query, '', user);
  try {
    if (fields.get('acao') === 'salvar' && user) {
      await parse('PUT', '/users/' + user.objectId, { fullName: fields.get('fullName') }, query, token);
      return page('Perfil atualizado', '<script>Android.updateUser();</script>');
    }
    const email = (fields.get('email') || '').trim().toLowerCase();
    const signedIn = fields.get('acao') === 'cadastrar'
      ? await parse('POST', '/users', { username: email, email, password: fields.get('password'),
        fullName: fields.get('fullName') || undefined }, query)
      : await parse('POST', '/login', { username: email, password: fields.get('password') }, query);
    return page('Bem-vindo', `<script>Android.loginWithSessionToken(${JSON.stringify(signedIn.sessionToken)});</script>`);
  } catch (e) {
    return form(view, query, e.message, user);
  }
}

// A one-page PDF with one line of text.
function pdf(name) {
  const text = `Estudo de exemplo: ${name}`.replace(/[()\\]/g, '');
  const stream = `BT /F1 14 Tf 72 720 Td (${text}) Tj ET`;
  const objects = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
    '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
    `<< /Length ${stream.length} >>\nstream\n${stream}\nendstream`, '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>'];
  let out = '%PDF-1.4\n';
  const offsets = objects.map((o, i) => { const at = out.length; out += `${i + 1} 0 obj\n${o}\nendobj\n`; return at; });
  const xref = out.length;
  out += `xref\n0 ${objects.length + 1}\n0000000000 65535 f \n${offsets.map((o) => `${String(o).padStart(10, '0')} 00000 n \n`).join('')}`;
  return out + `trailer\n<< /Size ${objects.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`;
}

http.createServer((req, res) => {
  let body = '';
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', async () => {
    const url = new URL(req.url, `http://${req.headers.host}`);
    const view = url.pathname.replace(/^\/conta\//, '').replace(/\/$/, '');
    try {
      if (url.pathname.startsWith('/conta/') && TITLES[view]) {
        const html = await account(req, view, url.searchParams, new URLSearchParams(body));
        res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8' }).end(html);
      } else if (/^\/estudos\/[\w-]+\.pdf$/.test(url.pathname)) {
        res.writeHead(200, { 'Content-Type': 'application/pdf' }).end(pdf(url.pathname.slice(9, -4)), 'latin1');
      } else {
        res.writeHead(404, { 'Content-Type': 'text/plain' }).end('não encontrado');
      }
    } catch (e) {
      res.writeHead(500, { 'Content-Type': 'text/plain' }).end(String(e.message));
    }
  });
}).listen(PORT, '127.0.0.1', () => console.log(`web pages on http://127.0.0.1:${PORT}/conta/ and /estudos/`));
