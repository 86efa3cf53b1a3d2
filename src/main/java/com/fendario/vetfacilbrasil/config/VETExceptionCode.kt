package com.fendario.vetfacilbrasil.config

/**
 * Error kinds of the app's own models. The message is shown to the user; the code is logged.
 */
enum class VETExceptionCode(val code: Int, val message: String) {
    UnknownError(0, "Ocorreu um erro desconhecido… Tente novamente mais tarde."),
    AndroidException(1, "Ocorreu um erro no aplicativo. Tente novamente mais tarde."),
    NoInternetConnection(2, "Sem conexão com a Internet. Verifique sua conexão e tente novamente."),
    NoLoggedInUser(3, "Você precisa estar logado para continuar."),
    ResponseBodyNull(4, "O servidor não retornou dados. Tente novamente mais tarde."),
    AtLeastOneNonNullField(5, "Preencha ao menos um campo."),
    AtLeastOneFileIsNotSaved(6, "Ao menos um arquivo ainda não foi salvo."),
    AtLeastOneFileCouldNotBeSaved(7, "Não foi possível salvar ao menos um arquivo.")
}
