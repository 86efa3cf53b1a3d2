/*
 * Defines the fixed set of universal-search content categories. Each constant pairs a numeric code
 * with Portuguese display names, an icon resource name, a sort value and two flags, supplied by
 * overriding the abstract methods. getUSMContentTypeFromValue maps an integer code back to a
 * constant. getIconImage resolves the icon name to a drawable id through the application's
 * resources each time it is called.
 */
package com.fendario.vetfacilbrasil.universalsearch.model;

import android.text.TextUtils;

import com.fendario.vetfacilbrasil.MyApplication;

public enum USMContentType {

	/**
	 * Code 0 and sort value 0. It has no icon name, so getIconImage returns 0 for it, and isCDItem
	 * is false.
	 */
	all(0) {
		
		@Override
		public String getNamePlural() {
			return "Todos";
		}
		
		@Override
		public String getNameSingular() {
			return "Todos";
		}

		@Override
		public String getIconImageName() {
			return null;
		}

		@Override
		public int getSortSequence() {
			return 0;
		}

		@Override
		public boolean isCDItem() {
			return false;
		}

		@Override
		public boolean isNameMaleGender() {
			return true;
		}
	},
	
	drugs(1) {
		
		@Override
		public String getNamePlural() {
			return "Produtos";
		}
		
		@Override
		public String getNameSingular() {
			return "Produto";
		}

		@Override
		public String getIconImageName() {
			return "product_class_type_drugs";
		}

		@Override
		public int getSortSequence() {
			return 10;
		}

		@Override
		public boolean isCDItem() {
			return true;
		}

		@Override
		public boolean isNameMaleGender() {
			return true;
		}
	},
	
	calculators(2) {
		
		@Override
		public String getNamePlural() {
			return "Calculadoras";
		}
		
		@Override
		public String getNameSingular() {
			return "Calculadora";
		}

		@Override
		public String getIconImageName() {
			return "ic_search_calc";
		}

		@Override
		public int getSortSequence() {
			return 70;
		}

		@Override
		public boolean isCDItem() {
			return true;
		}

		@Override
		public boolean isNameMaleGender() {
			return false;
		}
	},
	
	
	documents(5) {
		
		@Override
		public String getNamePlural() {
			return "Estudos";
		}
		
		@Override
		public String getNameSingular() {
			return "Estudo";
		}

		@Override
		public String getIconImageName() {
			return "ic_search_documents";
		}

		@Override
		public int getSortSequence() {
			return 30;
		}

		@Override
		public boolean isCDItem() {
			return true;
		}
		
		@Override
		public boolean isNameMaleGender() {
			return true;
		}
	},
	
	/**
	 * Videos also has no icon name, so getIconImage yields 0 here as it does for all.
	 */
	videos(6) {
		
		@Override
		public String getNamePlural() {
			return "Vídeos";
		}
		
		@Override
		public String getNameSingular() {
			return "Vídeo";
		}

		@Override
		public String getIconImageName() {
			return null;
		}

		@Override
		public int getSortSequence() {
			return 60;
		}

		@Override
		public boolean isCDItem() {
			return true;
		}
		
		@Override
		public boolean isNameMaleGender() {
			return true;
		}
	},
	
	diseases(8) {
		
		@Override
		public String getNamePlural() {
			return "Doenças";
		}
		
		@Override
		public String getNameSingular() {
			return "Doença";
		}

		@Override
		public String getIconImageName() {
			return "ic_search_diseases";
		}

		@Override
		public int getSortSequence() {
			return 20;
		}

		@Override
		public boolean isCDItem() {
			return true;
		}
		
		@Override
		public boolean isNameMaleGender() {
			return false;
		}
	},
	
	breeds(9) {
		
		@Override
		public String getNamePlural() {
			return "Raças";
		}
		
		@Override
		public String getNameSingular() {
			return "Raça";
		}

		@Override
		public String getIconImageName() {
			return "ic_search_breeds";
		}

		@Override
		public int getSortSequence() {
			return 40;
		}

		@Override
		public boolean isCDItem() {
			return true;
		}
		
		@Override
		public boolean isNameMaleGender() {
			return false;
		}
	},
	
	/**
	 * Companies uses code 101, far from the other codes. It and all are the only constants whose
	 * isCDItem is false.
	 */
	companies(101) {
		
		@Override
		public String getNamePlural() {
			return "Empresas";
		}
		
		@Override
		public String getNameSingular() {
			return "Empresa";
		}

		@Override
		public String getIconImageName() {
			return "ic_search_companies";
		}

		@Override
		public int getSortSequence() {
			return 50;
		}

		@Override
		public boolean isCDItem() {
			return false;
		}
				
		@Override
		public boolean isNameMaleGender() {
			return false;
		}
	};

	/**
	 * This is the code that getUSMContentType returns and getUSMContentTypeFromValue matches. It
	 * is not the ordinal: documents has code 5 but ordinal 3, and videos has code 6 but ordinal 4.
	 */
	private final int usmContentType;
	
	private USMContentType(int contentType) {
		usmContentType = contentType;
	}
	
	public int getUSMContentType() {
		return usmContentType;
	}
	
	public abstract String getNamePlural();
	public abstract String getNameSingular();
	public abstract String getIconImageName();
	/**
	 * The sort values are all 0, drugs 10, diseases 20, documents 30, breeds 40, companies 50,
	 * videos 60 and calculators 70. Sort order therefore differs from declaration order.
	 */
	public abstract int getSortSequence();
	public abstract boolean isCDItem();
	/**
	 * Returns true for all, drugs, documents and videos, and false for calculators, diseases,
	 * breeds and companies.
	 */
	public abstract boolean isNameMaleGender();

	/**
	 * Needs MyApplication's instance to be available, since the lookup goes through its Resources
	 * and package name. A result of 0 means no icon. That happens when the name is null or empty,
	 * and getIdentifier also returns 0 when no drawable has that name.
	 */
	public int getIconImage() {
		int idDrawable = 0;
		if (getIconImageName() != null && !TextUtils.isEmpty(getIconImageName())) {
			idDrawable = MyApplication.Companion.getInstance().getResources().getIdentifier(getIconImageName(), "drawable", MyApplication.Companion.getInstance().getPackageName());
		}
		return idDrawable;
	}	
	
	/**
	 * Codes with no constant, such as 3, 4 or 7, fall to default and give null, so callers must
	 * check the result. Case 6 sits after 101, but that has no effect on which constant is chosen.
	 */
	public static USMContentType getUSMContentTypeFromValue(int value) {
		USMContentType contentType = null;
		
		switch (value) {
		  case 0:
			  contentType = all;
			  break;

		  case 1:
			  contentType = drugs;
			  break;

		  case 2:
			  contentType = calculators;
			  break;

		  case 5:
			  contentType = documents;
			  break;

		  case 8:
			  contentType = diseases;
			  break;

		  case 9:
			  contentType = breeds;
			  break;

		  case 101:
			  contentType = companies;
			  break;
			  
		  case 6:
			  contentType = videos;
			  break;
			  
		 default:
			 contentType = null;
		}		
		return contentType;
	}
}
