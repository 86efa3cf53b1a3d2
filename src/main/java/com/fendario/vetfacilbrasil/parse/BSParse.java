/*
 * Static helpers around the Parse SDK: they turn ParseException codes into Portuguese user
 * messages, react to an expired session, build GMT date formatters and Parse-style date maps,
 * start loading or force-reloading the app's list singletons, and strip the UUID prefix from Parse
 * file names. An expired session runs through handleParseError, then handleInvalidSessionToken,
 * which logs out, reloads data and opens the login screen. The shared static flag
 * handledInvalidSessionToken lets that sequence run only once while it stays set. Everything else
 * is stateless, so the methods can be called in any order.
 */
package com.fendario.vetfacilbrasil.parse;

import android.content.Intent;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.campaign.model.CampaignList;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceList;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosageList;
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentList;
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList;
import com.fendario.vetfacilbrasil.medicalrecords.model.ClinicList;
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeedList;
import com.fendario.vetfacilbrasil.note.model.NoteList;
import com.fendario.vetfacilbrasil.notification.model.NotificationList;
import com.fendario.vetfacilbrasil.podcasts.model.PodcastList;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType;
import com.fendario.vetfacilbrasil.profiles.ProfileViewType;
import com.fendario.vetfacilbrasil.rating.model.RatingList;
import com.fendario.vetfacilbrasil.streaming.model.StreamingList;
import com.fendario.vetfacilbrasil.survey.model.SurveyList;
import com.fendario.vetfacilbrasil.user.User;
import com.parse.ParseException;
import com.parse.ParseFile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.SimpleTimeZone;

public class BSParse {

    /**
     * Starts from the SDK's own message and replaces it only for the codes listed below, so an
     * unlisted code keeps error.getMessage(). For example, code 142 yields the Cloud Code
     * validation text, while a code such as 999 returns the original message. Codes 202 and 203
     * map to the same text.
     */
    public static String getLocalizedDescriptionForError(ParseException error) {
        String msg = error.getMessage();
        if (error.getCode() == 100) {
            msg = "A conexão com os servidores do Parse falhou.";
        } else if (error.getCode() == 101) {
            msg = "Usuário inexistente ou senha inválida.";
        } else if (error.getCode() == 102) {
            msg = "Você tentou encontrar valores de um tipo que não permite seleção direta, como um array ou um dicionário.";
        } else if (error.getCode() == 103) {
            msg = "Nome da classe inválido ou não encontrado. Nomes das classes diferenciam maiúsculas e minúsculas. Eles devem começar com uma letra e a-zA-Z0-9_ são os únicos caracteres permitidos.";
        } else if (error.getCode() == 104) {
            msg = "O id do objeto não foi encontrado.";
        } else if (error.getCode() == 105) {
            msg = "Nome da chave inválido. Nomes das chaves diferenciam maiúsculas e minúsculas. Eles devem começar com uma letra e a-zA-Z0-9_ são os únicos caracteres permitidos";
        } else if (error.getCode() == 106) {
            msg = "Ponteiro malformado. Ponteiros devem ser arrays de nomes de classes e id de objeto.";
        } else if (error.getCode() == 107) {
            msg = "Objeto json malformado. Um dicionário json é esperado.";
        } else if (error.getCode() == 108) {
            msg = "Tentou acessar uma funcionalidade disponível apenas internamente.";
        } else if (error.getCode() == 111) {
            msg = "Tipo de campo incorreto.";
        } else if (error.getCode() == 112) {
            msg = "Nome de canal inválido. Um nome de canal deve ser uma string vazia (canal de difusão) ou conter apenas caracteres a-zA-Z0-9_ e começar com uma letra.";
        } else if (error.getCode() == 115) {
            msg = "Problemas de configuração push.";
        } else if (error.getCode() == 116) {
            msg = "O objeto é muito grande.";
        } else if (error.getCode() == 119) {
            msg = "Esta operação não é permitida para clients.";
        } else if (error.getCode() == 120) {
            msg = "Os resultados não foram encontrados no cache.";
        } else if (error.getCode() == 121) {
            msg = "Chaves em um NSDictionary não podem incluir '$' ou '.'.";
        } else if (error.getCode() == 122) {
            msg = "Nome de arquivo inválido. Um nome de arquivo deve conter apenas os caracteres a-zA-Z0-9_. e ter de 1 a 128 caracteres.";
        } else if (error.getCode() == 123) {
            msg = "ACL inválido. Um ACL com formato inválido foi salvo. Isto não deve acontecer se você utilizar PFACL.";
        } else if (error.getCode() == 124) {
            msg = "Tempo de espera da requisição excedido. Isto normalmente indica que a requisição é muito cara.";
        } else if (error.getCode() == 125) {
            msg = "O endereço de e-mail não é válido.";
        } else if (error.getCode() == 137) {
            msg = "Um campo de valor único recebeu um valor já existente.";
        } else if (error.getCode() == 139) {
            msg = "Nome da função inválida.";
        } else if (error.getCode() == 140) {
            msg = "Excedeu a cota da aplicação. Faça upgrade para solucionar.";
        } else if (error.getCode() == 141) {
            msg = "O script de Cloud Code tem um erro.";
        } else if (error.getCode() == 142) {
            msg = "A validação do Cloud Code falhou.";
        } else if (error.getCode() == 153) {
            msg = "Falha ao excluir arquivo.";
        } else if (error.getCode() == 200) {
            msg = "O nome de usuário está vazio";
        } else if (error.getCode() == 201) {
            msg = "A senha está vazia";
        } else if (error.getCode() == 202) {
            msg = "Já existe um usuário cadastrado com este e-mail. Tente efetuar o login ou recuperar a senha.";
        } else if (error.getCode() == 203) {
            msg = "Já existe um usuário cadastrado com este e-mail. Tente efetuar o login ou recuperar a senha.";
        } else if (error.getCode() == 204) {
            msg = "O e-mail não pode ser vazio";
        } else if (error.getCode() == 205) {
            msg = "Não foi possível encontrar um usuário com este e-mail";
        } else if (error.getCode() == 206) {
            msg = "O usuário não pode ser alterado por um client sem sessão.";
        } else if (error.getCode() == 207) {
            msg = "Usuários poder ser criados apenas pelo método sign up";
        } else if (error.getCode() == 208) {
            msg = "Uma conta já existente está vinculada a outro usuário.";
        } else if (error.getCode() == 250) {
            msg = "Id não encontrado na requisição";
        } else if (error.getCode() == 251) {
            msg = "Sessão inválida";
        } else if (error.getCode() == 155) {
            msg = "A aplicação excedeu seu limite de requisições";
        } else if (error.getCode() == 209) {
            msg = "O token da sessão atual não é válido";
        } else if (error.getCode() == 160) {
            msg = "Nome de evento inválido";
        } else if (error.getCode() == 252) {
            msg = "Serviço não suportado";
        } else if (error.getCode() == 109) {
            msg = "Não inicializado";
        } else if (error.getCode() == -1) {
            msg = "Outra causa de erro";
        }
        return msg;
    }

    /**
     * A null exception is ignored, and only code 209 (invalid session token) triggers anything.
     * For every other code, callers must still show or handle the error themselves.
     */
    public static void handleParseError(ParseException exception) {
        if (exception != null) {
            if (exception.getCode() == 209) {
                handleInvalidSessionToken();
            }
        }
    }

    /**
     * True only for a ParseException whose code equals the SDK's CONNECTION_FAILED constant. Null,
     * any other exception type, or any other code returns false.
     */
    public static boolean isParseServerError(Exception e) {
        if (e != null) {
            if (e instanceof ParseException) {
                if (((ParseException) e).getCode() == ParseException.CONNECTION_FAILED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Guards the logout and redirect so that repeated 209 errors cause them only once. Nothing in
     * this class sets it back to false.
     */
    private static boolean handledInvalidSessionToken = false;

    private static void handleInvalidSessionToken() {
        if (!handledInvalidSessionToken) {
            handledInvalidSessionToken = true; // trata a sessão expirada apenas uma vez

            // Logs out before reloading, so loadAllDataFromParseCloud runs against the logged-out
            // user state.
            User.getInstance().logout(true);
            // Reloads every list after logout so the screens show data for the logged-out state
            // instead of the expired user's cached data.
            loadAllDataFromParseCloud();

            // Uses the application instance as the Context because this static helper has no
            // Activity.
            Intent intent = ProfileActivity.createIntent(MyApplication.Companion.getInstance(), "Sessão expirada", ProfileViewType.Login, ProfileTabViewType.None);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
            // Android, or startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            MyApplication.Companion.getInstance().startActivity(intent);
        }
    }

    /**
     * Builds a new SimpleDateFormat on every call because that class is not thread-safe. The
     * pattern comes from a string resource, uses the Brazil locale, and is fixed to GMT so output
     * does not depend on the device's time zone.
     */
    public static DateFormat localParseDateFormat() {

        String formatString = MyApplication.Companion.getInstance().getResources().getString(R.string.parse_date_format);
        DateFormat df = new SimpleDateFormat(formatString, VETUtil.localeBrazil());
        df.setTimeZone(new SimpleTimeZone(0, "GMT"));

        return df;
    }

    /**
     * Formats with a fresh GMT formatter, so the same Date gives the same string on any device.
     */
    public static String vetFormattedStringFromDate(Date date) {
        return localParseDateFormat().format(date);
    }

    /**
     * Produces the map {"__type": "Date", "iso": formatted}, which is the JSON shape Parse uses to
     * encode a date field in requests.
     */
    public static HashMap<String, String> vetDateDictionaryForJSONWithDate(Date date) {
        String dateString = vetFormattedStringFromDate(date);

        HashMap<String, String> hm = new HashMap<>();
        hm.put("__type", "Date");
        hm.put("iso", dateString);
        return hm;
    }

    /**
     * Fires the normal (non-forced) load of the user and each list singleton. The clinic list gets
     * a null callback, so nothing here waits for or observes its result. Clinical experiences and
     * ratings are not touched by this path.
     */
    public static void loadAllDataFromParseCloud() {
        User.getInstance().fetchUserData();
        CampaignList.Instance.INSTANCE.loadData();
        SurveyList.Instance.INSTANCE.loadData();
        DynamicContentList.Instance.INSTANCE.loadData();
        StreamingList.Instance.INSTANCE.loadData();
        PodcastList.Instance.INSTANCE.loadData();
        ClinicList.Instance.INSTANCE.loadClinicsForCurrentUserInBackground(null);
        NotificationList.Instance.INSTANCE.loadData();
        CustomDrugDosageList.Instance.INSTANCE.loadData();
        FavoriteList.Instance.INSTANCE.loadData();
        NoteList.Instance.INSTANCE.loadData();
        NewsFeedList.Instance.INSTANCE.loadData();
    }

    /**
     * With skipClinicalExperiencesReset true, campaigns, surveys, dynamic content, streaming and
     * podcasts are not reloaded, and the clinical-experience cache is kept. Clinics,
     * notifications, custom dosages, favorites and notes are reloaded, and the rating user cache
     * is cleared, in both cases. This path does not fetch user data or reload the news feed.
     */
    public static void forceLoadAllDataFromParseCloud(boolean skipClinicalExperiencesReset) {
        if (!skipClinicalExperiencesReset) {
            CampaignList.Instance.INSTANCE.forceLoadData();
            SurveyList.Instance.INSTANCE.forceLoadData();
            DynamicContentList.Instance.INSTANCE.forceLoadData();
            StreamingList.Instance.INSTANCE.forceLoadData();
            PodcastList.Instance.INSTANCE.forceLoadData();
            ClinicalExperienceList.Instance.INSTANCE.clearLocalCache();
        }
        ClinicList.Instance.INSTANCE.loadClinicsForCurrentUserInBackground(null);
        NotificationList.Instance.INSTANCE.forceLoadData();
        CustomDrugDosageList.Instance.INSTANCE.forceLoadData();
        FavoriteList.Instance.INSTANCE.forceLoadData();
        NoteList.Instance.INSTANCE.forceLoadData();
        RatingList.Instance.INSTANCE.clearLocalUserCache();
    }

    /**
     * Returns the file name without a leading 32-character prefix and underscore, or "" when the
     * name is null.
     */
    public static String getCleanNameFromParseFile(ParseFile file) {

        if (file.getName() != null) {

            //check if it is uuid_filename from parse
            if (file.getName().indexOf("_") == 32) {
                // The limit of 2 splits only at the first underscore, so underscores in the real
                // name survive. For example, a 32-character prefix followed by "_laudo_final.pdf"
                // returns "laudo_final.pdf".
                String[] checkUUID = file.getName().split("_", 2);
                if (checkUUID.length > 0) {
                    return checkUUID[checkUUID.length - 1];
                }
            }

            return file.getName();
        } else
            return "";
    }
}
