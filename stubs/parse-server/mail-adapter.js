// Stand-in mail adapter of the local backend: sends nothing, appends each mail (to, subject, text with its link) to
// <folder>/<to>.txt, the folder given in the options (start.sh: $VETFACIL_PARSE_HOME/mail).
const fs = require('fs');
const path = require('path');

module.exports = ({ folder }) => ({
  sendMail({ to, subject, text }) {
    fs.mkdirSync(folder, { recursive: true });
    fs.appendFileSync(path.join(folder, path.basename(to) + '.txt'), `To: ${to}\nSubject: ${subject}\n\n${text}\n\n`);
  },
});
