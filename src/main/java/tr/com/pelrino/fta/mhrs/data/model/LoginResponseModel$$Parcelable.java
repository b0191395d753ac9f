/*
 * Flattens a LoginResponseModel into an Android Parcel and rebuilds it field by field, with write
 * and read sharing one fixed order. Writing starts in writeToParcel, which creates a fresh
 * IdentityCollection and hands it to the static write. Reading starts in CREATOR, which does the
 * same for the static read. The same collection is passed down to the CakismaModel, FamilyDocModel
 * and YetkilendirilmisKisiModel helpers, so one table of seen instances covers the whole graph in
 * a single parcel. Each model is preceded by an identity int, so a repeated instance can be
 * written as a bare key.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one LoginResponseModel so it can be handled as a Parcelable, while getParcel gives the
 * plain model back.
 */
public class LoginResponseModel$$Parcelable implements Parcelable, ParcelWrapper<LoginResponseModel>
{
	/**
	 * The wrapped model; set once by the constructor and returned unchanged by getParcel.
	 */
	private LoginResponseModel loginResponseModel$$0;

	/**
	 * Used both by callers wrapping a model to send and by CREATOR after read has rebuilt one.
	 */
	public LoginResponseModel$$Parcelable(LoginResponseModel model)
	{
		loginResponseModel$$0 = model;
	}

	/**
	 * Called by the Android framework. A new IdentityCollection per call means back-references
	 * resolve only within this one parcel, never across separate writes. The flags value i is
	 * passed unchanged to every nested write.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		write(loginResponseModel$$0, parcel, i, new IdentityCollection());
	}

	/**
	 * Writes the model's identity int and then, only the first time the model is seen, every field
	 * in the exact order that read consumes them. Booleans become 1 or 0. Lists become a size, or
	 * -1 for null, followed by their items. Nullable boxed numbers become a -1 marker, or a 1
	 * followed by the value. Any field added, removed or moved here must change in read at the
	 * same position, or every later field is read from the wrong offset.
	 */
	public static void write(LoginResponseModel model, Parcel parcel, int i, IdentityCollection identityCollection)
	{
		// getKey gives -1 for an instance not yet in this parcel's collection, and its existing
		// key otherwise.
		int key = identityCollection.getKey(model);
		if (key != -1)
		{
			// The model was already written earlier in this parcel, so only its key goes out. read
			// then returns the cached instance for that key instead of parsing fields.
			parcel.writeInt(key);
		}
		else
		{
			// Registers the model before its fields are written, so a later request for the same
			// instance in this parcel takes the key-only branch above.
			parcel.writeInt(identityCollection.put(model));
			parcel.writeString(model.soyad);
			// A null list is written as size -1 and an empty one as size 0. read turns these back
			// into null and an empty ArrayList, so the two cases stay distinct across a round
			// trip.
			if (model.warningList == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.warningList.size());
				for (String value : model.warningList)
				{
					parcel.writeString(value);
				}
			}
			// Booleans go out as ints; read treats exactly 1 as true.
			parcel.writeInt(model.taramaOgrencisiMi ? 1 : 0);
			parcel.writeInt(model.ayarlarEkraniAcildi ? 1 : 0);
			parcel.writeString(model.clinicAdi);
			parcel.writeString(model.hatirlatmaHekimKodu);
			parcel.writeString(model.selectCityCode);
			parcel.writeString(model.telefon);
			parcel.writeInt(model.aktifCepTelefonVarMi ? 1 : 0);
			parcel.writeInt(model.semtToBack ? 1 : 0);
			if (model.dogrulamaHatirlatmaArray == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.dogrulamaHatirlatmaArray.size());
				for (String value : model.dogrulamaHatirlatmaArray)
				{
					parcel.writeString(value);
				}
			}
			if (model.lokasyonDegisikligiList == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.lokasyonDegisikligiList.size());
				for (CakismaModel cakismaModel : model.lokasyonDegisikligiList)
				{
					// Each element goes through the CakismaModel writer with the same identity
					// collection, so it shares this parcel's identity numbering.
					CakismaModel$$Parcelable.write(cakismaModel, parcel, i, identityCollection);
				}
			}
			parcel.writeInt(model.talebUygunlukYonlendirme ? 1 : 0);
			parcel.writeString(model.kurumKodu);
			parcel.writeString(model.yeniEposta);
			parcel.writeString(model.ad);
			parcel.writeString(model.notificationBody);
			parcel.writeInt(model.bildirimOnayDurumu ? 1 : 0);
			// A nullable Integer is written as -1 alone for null, or as a 1 marker followed by the
			// value. For the default periyod of 15 the parcel gets 1 then 15; for null it gets
			// only -1, and read then skips the value.
			if (model.periyod == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeInt(model.periyod);
			}
			parcel.writeInt(model.ekRandevuVarMi ? 1 : 0);
			parcel.writeInt(model.cepTelDogrulandi ? 1 : 0);
			parcel.writeInt(model.goruntuluRandevuMu ? 1 : 0);
			parcel.writeString(model.yetkiliKisiToken);
			parcel.writeString(model.babaAdi);
			parcel.writeString(model.yeniEpostaDurumu);
			parcel.writeString(model.dataSubject);
			parcel.writeString(model.Sonuc);
			parcel.writeInt(model.favoriMi ? 1 : 0);
			parcel.writeString(model.yeniEpostaBirincilDurumu);
			parcel.writeInt(model.chooseClinic ? 1 : 0);
			parcel.writeString(model.anneAdi);
			parcel.writeInt(model.profilEkranDurumu ? 1 : 0);
			parcel.writeString(model.aileHekimiBilgi);
			parcel.writeInt(model.aileHekimiGoruntuluMuayeneGorsunMu ? 1 : 0);
			parcel.writeInt(model.hekimCinsiyetiRandevu ? 1 : 0);
			if (model.randevuSecimi == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeInt(model.randevuSecimi);
			}
			parcel.writeInt(model.arkaPlanKapali ? 1 : 0);
			if (model.semtKoduForSemt == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				// Long values use the same int marker as the Integer ones, but the value is
				// written with writeLong, so read must use readLong to stay aligned.
				parcel.writeLong(model.semtKoduForSemt);
			}
			parcel.writeString(model.email);
			parcel.writeInt(model.semtToBackClinic ? 1 : 0);
			parcel.writeString(model.hatirlatmaKlinikKodu);
			parcel.writeInt(model.ePostaDogrulandi ? 1 : 0);
			if (model.errorList == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.errorList.size());
				for (String value : model.errorList)
				{
					parcel.writeString(value);
				}
			}
			parcel.writeInt(model.LoginParolaValid ? 1 : 0);
			parcel.writeString(model.sabitTelefon);
			parcel.writeInt(model.eNabizKullanicisi ? 1 : 0);
			parcel.writeString(model.hastaneAdiForSemt);
			parcel.writeString(model.token);
			parcel.writeString(model.selectedNeighbor);
			parcel.writeString(model.yetkiliKisiKimlikNo);
			parcel.writeInt(model.gizlilikGosterimDurumu ? 1 : 0);
			parcel.writeInt(model.yetkiliTarafindanGirisSaglandi ? 1 : 0);
			parcel.writeString(model.ePostaTipi);
			if (model.semtPolKodu == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeLong(model.semtPolKodu);
			}
			parcel.writeString(model.zorunlulukIletisimDurumu);
			parcel.writeString(model.hatirlatmaKlinikAdi);
			parcel.writeInt(model.bildirimDurumu ? 1 : 0);
			parcel.writeString(model.VatandasGuvenlikSorusu);
			parcel.writeInt(model.notificationYonlendirmeToken ? 1 : 0);
			parcel.writeString(model.notificationTitle);
			parcel.writeString(model.tumKlinikAdi);
			parcel.writeString(model.data);
			parcel.writeInt(model.bosRandevuHatirlatAcikMi ? 1 : 0);
			parcel.writeString(model.sifre);
			parcel.writeString(model.hastaneKoduForSemt);
			if (model.stateControl == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeInt(model.stateControl);
			}
			if (model.cakismaModelList == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.cakismaModelList.size());
				for (CakismaModel cakismaModel : model.cakismaModelList)
				{
					CakismaModel$$Parcelable.write(cakismaModel, parcel, i, identityCollection);
				}
			}
			// errorCode is a primitive int written raw with no null marker, as is yeniEmailTipi
			// further down.
			parcel.writeInt(model.errorCode);
			parcel.writeInt(model.hatirlatmaTalebiAl ? 1 : 0);
			parcel.writeString(model.language);
			parcel.writeString(model.ePostaDurum);
			parcel.writeInt(model.notificationYonlendirmesi ? 1 : 0);
			parcel.writeInt(model.cakismaGosterildi ? 1 : 0);
			parcel.writeString(model.hastaId);
			parcel.writeInt(model.kendiHesabimaDon ? 1 : 0);
			if (model.randevuDegisikligiList == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.randevuDegisikligiList.size());
				for (CakismaModel cakismaModel : model.randevuDegisikligiList)
				{
					CakismaModel$$Parcelable.write(cakismaModel, parcel, i, identityCollection);
				}
			}
			parcel.writeInt(model.fingerPrintControlStatus ? 1 : 0);
			// The family doctor is a single nested object rather than a list. It goes through
			// FamilyDocModel's writer with the same identity collection.
			FamilyDocModel$$Parcelable.write(model.aileHekimi, parcel, i, identityCollection);
			parcel.writeString(model.tcNo);
			parcel.writeString(model.dataType);
			parcel.writeInt(model.hatirlatmaRefresh ? 1 : 0);
			parcel.writeString(model.messageId);
			parcel.writeString(model.semtAdiForSemt);
			parcel.writeString(model.clinicKodu);
			parcel.writeString(model.selectCityName);
			parcel.writeInt(model.enabizYetkiliKisi ? 1 : 0);
			parcel.writeInt(model.GuvenlikBilgileriKayitli ? 1 : 0);
			parcel.writeInt(model.searchView ? 1 : 0);
			if (model.yetkilendirilmisKisiler == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.yetkilendirilmisKisiler.size());
				for (YetkilendirilmisKisiModel yetkilendirilmisKisiModel : model.yetkilendirilmisKisiler)
				{
					YetkilendirilmisKisiModel$$Parcelable.write(yetkilendirilmisKisiModel, parcel, i, identityCollection);
				}
			}
			parcel.writeString(model.dogumTarihi);
			parcel.writeInt(model.ayniHekimUzerindenMi ? 1 : 0);
			if (model.gizlilikPolitikasiArray == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.gizlilikPolitikasiArray.size());
				for (String value : model.gizlilikPolitikasiArray)
				{
					parcel.writeString(value);
				}
			}
			parcel.writeInt(model.hatirlatmaTalebiGosterildi ? 1 : 0);
			parcel.writeInt(model.yeniEmailTipi);
			parcel.writeInt(model.randevuAlabilir ? 1 : 0);
			parcel.writeString(model.hekimKimlikNo);
			parcel.writeString(model.tumKlinikKodu);
			parcel.writeString(model.dogumYeri);
			parcel.writeInt(model.eNabizUzerindenMi ? 1 : 0);
			parcel.writeString(model.enabizYetkiKontrolDurumu);
			parcel.writeInt(model.uyariVar ? 1 : 0);
			parcel.writeString(model.talebeUygunRandevuBulunduMsg);
			parcel.writeString(model.hatirlatmaSaatTipi);
			parcel.writeInt(model.ekmi ? 1 : 0);
			parcel.writeInt(model.hatirlatmaTalepleriYonlendirme ? 1 : 0);
			parcel.writeString(model.klinikKodu);
			parcel.writeString(model.hatirlatmaKurumKodu);
			parcel.writeString(model.hatirlatmaKurumAdi);
			parcel.writeInt(model.cakismaGosterimDurumu ? 1 : 0);
			parcel.writeString(model.ilKodu);
			if (model.infoList == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(model.infoList.size());
				for (String value : model.infoList)
				{
					parcel.writeString(value);
				}
			}
			parcel.writeInt(model.profilDogrulamaDurumu ? 1 : 0);
			parcel.writeInt(model.infoListEkranDurumu ? 1 : 0);
			parcel.writeInt(model.fingerPrint ? 1 : 0);
		}
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Part of ParcelWrapper: gives back the model passed to the constructor, or the one rebuilt by
	 * read.
	 */
	@Override
	public LoginResponseModel getParcel()
	{
		return loginResponseModel$$0;
	}

	/**
	 * Android uses this to rebuild the wrapper on the receiving side. It must stay public static
	 * final and be named CREATOR for the framework to find it.
	 */
	public static final Parcelable.Creator<LoginResponseModel$$Parcelable> CREATOR = new Creator<LoginResponseModel$$Parcelable>()
	{
		@Override
		public LoginResponseModel$$Parcelable createFromParcel(Parcel parcel)
		{
			// A fresh IdentityCollection per parcel mirrors writeToParcel, so keys written there
			// resolve against the instances rebuilt here.
			return new LoginResponseModel$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public LoginResponseModel$$Parcelable[] newArray(int i)
		{
			return new LoginResponseModel$$Parcelable[i];
		}
	};

	/**
	 * Reads back what write produced, consuming values in the same order. A known identity
	 * short-circuits to the cached instance. Otherwise a new model is created with its no-argument
	 * constructor and every field is overwritten from the parcel, so field initializers in
	 * LoginResponseModel do not survive a round trip.
	 */
	public static LoginResponseModel read(Parcel parcel, IdentityCollection identityCollection)
	{
		// The first int is either a back-reference key or the identity of a model whose fields
		// follow.
		int identity = parcel.readInt();
		if (identityCollection.containsKey(identity))
		{
			// A key that is known but still only reserved is treated as an instance loop, and
			// deserialization stops with ParcelerRuntimeException.
			if (identityCollection.isReserved(identity))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (LoginResponseModel) identityCollection.get(identity);
		}
		// Reserves a slot and stores the still-empty model in it before any field is read. Once
		// all fields are set, the model is also stored under the identity read from the parcel.
		int reservation = identityCollection.reserve();
		LoginResponseModel model = new LoginResponseModel();
		identityCollection.put(reservation, model);
		model.soyad = parcel.readString();
		// A negative size, which write produces for a null list, yields null; a size of zero
		// yields an empty list.
		int warningListSize = parcel.readInt();
		java.util.List<java.lang.String> warningList;
		if (warningListSize < 0)
		{
			warningList = null;
		}
		else
		{
			warningList = new ArrayList<java.lang.String>(warningListSize);
			for (int index = 0; index < warningListSize; index++)
			{
				warningList.add(parcel.readString());
			}
		}
		model.warningList = warningList;
		// Any value other than 1 reads as false.
		model.taramaOgrencisiMi = parcel.readInt() == 1;
		model.ayarlarEkraniAcildi = parcel.readInt() == 1;
		model.clinicAdi = parcel.readString();
		model.hatirlatmaHekimKodu = parcel.readString();
		model.selectCityCode = parcel.readString();
		model.telefon = parcel.readString();
		model.aktifCepTelefonVarMi = parcel.readInt() == 1;
		model.semtToBack = parcel.readInt() == 1;
		int dogrulamaHatirlatmaSize = parcel.readInt();
		java.util.List<java.lang.String> dogrulamaHatirlatmaArray;
		if (dogrulamaHatirlatmaSize < 0)
		{
			dogrulamaHatirlatmaArray = null;
		}
		else
		{
			dogrulamaHatirlatmaArray = new ArrayList<java.lang.String>(dogrulamaHatirlatmaSize);
			for (int index = 0; index < dogrulamaHatirlatmaSize; index++)
			{
				dogrulamaHatirlatmaArray.add(parcel.readString());
			}
		}
		model.dogrulamaHatirlatmaArray = dogrulamaHatirlatmaArray;
		int lokasyonDegisikligiSize = parcel.readInt();
		java.util.List<CakismaModel> lokasyonDegisikligiList;
		if (lokasyonDegisikligiSize < 0)
		{
			lokasyonDegisikligiList = null;
		}
		else
		{
			lokasyonDegisikligiList = new ArrayList<CakismaModel>(lokasyonDegisikligiSize);
			for (int index = 0; index < lokasyonDegisikligiSize; index++)
			{
				lokasyonDegisikligiList.add(CakismaModel$$Parcelable.read(parcel, identityCollection));
			}
		}
		model.lokasyonDegisikligiList = lokasyonDegisikligiList;
		model.talebUygunlukYonlendirme = parcel.readInt() == 1;
		model.kurumKodu = parcel.readString();
		model.yeniEposta = parcel.readString();
		model.ad = parcel.readString();
		model.notificationBody = parcel.readString();
		model.bildirimOnayDurumu = parcel.readInt() == 1;
		// The marker int is read first, and the value int is read only when the marker is not
		// negative. With periyod written as 1, 15 this yields 15; with -1 it yields null and
		// consumes one int.
		model.periyod = ((parcel.readInt() < 0) ? null : parcel.readInt());
		model.ekRandevuVarMi = parcel.readInt() == 1;
		model.cepTelDogrulandi = parcel.readInt() == 1;
		model.goruntuluRandevuMu = parcel.readInt() == 1;
		model.yetkiliKisiToken = parcel.readString();
		model.babaAdi = parcel.readString();
		model.yeniEpostaDurumu = parcel.readString();
		model.dataSubject = parcel.readString();
		model.Sonuc = parcel.readString();
		model.favoriMi = parcel.readInt() == 1;
		model.yeniEpostaBirincilDurumu = parcel.readString();
		model.chooseClinic = parcel.readInt() == 1;
		model.anneAdi = parcel.readString();
		model.profilEkranDurumu = parcel.readInt() == 1;
		model.aileHekimiBilgi = parcel.readString();
		model.aileHekimiGoruntuluMuayeneGorsunMu = parcel.readInt() == 1;
		model.hekimCinsiyetiRandevu = parcel.readInt() == 1;
		model.randevuSecimi = ((parcel.readInt() < 0) ? null : parcel.readInt());
		model.arkaPlanKapali = parcel.readInt() == 1;
		// The marker is read with readInt and the value with readLong, matching the writeLong on
		// the write side.
		model.semtKoduForSemt = ((parcel.readInt() < 0) ? null : parcel.readLong());
		model.email = parcel.readString();
		model.semtToBackClinic = parcel.readInt() == 1;
		model.hatirlatmaKlinikKodu = parcel.readString();
		model.ePostaDogrulandi = parcel.readInt() == 1;
		int errorListSize = parcel.readInt();
		java.util.List<java.lang.String> errorList;
		if (errorListSize < 0)
		{
			errorList = null;
		}
		else
		{
			errorList = new ArrayList<java.lang.String>(errorListSize);
			for (int index = 0; index < errorListSize; index++)
			{
				errorList.add(parcel.readString());
			}
		}
		model.errorList = errorList;
		model.LoginParolaValid = parcel.readInt() == 1;
		model.sabitTelefon = parcel.readString();
		model.eNabizKullanicisi = parcel.readInt() == 1;
		model.hastaneAdiForSemt = parcel.readString();
		model.token = parcel.readString();
		model.selectedNeighbor = parcel.readString();
		model.yetkiliKisiKimlikNo = parcel.readString();
		model.gizlilikGosterimDurumu = parcel.readInt() == 1;
		model.yetkiliTarafindanGirisSaglandi = parcel.readInt() == 1;
		model.ePostaTipi = parcel.readString();
		model.semtPolKodu = ((parcel.readInt() < 0) ? null : parcel.readLong());
		model.zorunlulukIletisimDurumu = parcel.readString();
		model.hatirlatmaKlinikAdi = parcel.readString();
		model.bildirimDurumu = parcel.readInt() == 1;
		model.VatandasGuvenlikSorusu = parcel.readString();
		model.notificationYonlendirmeToken = parcel.readInt() == 1;
		model.notificationTitle = parcel.readString();
		model.tumKlinikAdi = parcel.readString();
		model.data = parcel.readString();
		model.bosRandevuHatirlatAcikMi = parcel.readInt() == 1;
		model.sifre = parcel.readString();
		model.hastaneKoduForSemt = parcel.readString();
		model.stateControl = ((parcel.readInt() < 0) ? null : parcel.readInt());
		int cakismaListSize = parcel.readInt();
		java.util.List<CakismaModel> cakismaModelList;
		if (cakismaListSize < 0)
		{
			cakismaModelList = null;
		}
		else
		{
			cakismaModelList = new ArrayList<CakismaModel>(cakismaListSize);
			for (int index = 0; index < cakismaListSize; index++)
			{
				cakismaModelList.add(CakismaModel$$Parcelable.read(parcel, identityCollection));
			}
		}
		model.cakismaModelList = cakismaModelList;
		// A raw int with no marker, matching the primitive write.
		model.errorCode = parcel.readInt();
		model.hatirlatmaTalebiAl = parcel.readInt() == 1;
		model.language = parcel.readString();
		model.ePostaDurum = parcel.readString();
		model.notificationYonlendirmesi = parcel.readInt() == 1;
		model.cakismaGosterildi = parcel.readInt() == 1;
		model.hastaId = parcel.readString();
		model.kendiHesabimaDon = parcel.readInt() == 1;
		int randevuDegisikligiSize = parcel.readInt();
		java.util.List<CakismaModel> randevuDegisikligiList;
		if (randevuDegisikligiSize < 0)
		{
			randevuDegisikligiList = null;
		}
		else
		{
			randevuDegisikligiList = new ArrayList<CakismaModel>(randevuDegisikligiSize);
			for (int index = 0; index < randevuDegisikligiSize; index++)
			{
				randevuDegisikligiList.add(CakismaModel$$Parcelable.read(parcel, identityCollection));
			}
		}
		model.randevuDegisikligiList = randevuDegisikligiList;
		model.fingerPrintControlStatus = parcel.readInt() == 1;
		// Read as a single nested object through FamilyDocModel's reader, sharing this identity
		// collection.
		model.aileHekimi = FamilyDocModel$$Parcelable.read(parcel, identityCollection);
		model.tcNo = parcel.readString();
		model.dataType = parcel.readString();
		model.hatirlatmaRefresh = parcel.readInt() == 1;
		model.messageId = parcel.readString();
		model.semtAdiForSemt = parcel.readString();
		model.clinicKodu = parcel.readString();
		model.selectCityName = parcel.readString();
		model.enabizYetkiliKisi = parcel.readInt() == 1;
		model.GuvenlikBilgileriKayitli = parcel.readInt() == 1;
		model.searchView = parcel.readInt() == 1;
		int yetkilendirilmisKisilerSize = parcel.readInt();
		java.util.List<YetkilendirilmisKisiModel> yetkilendirilmisKisiler;
		if (yetkilendirilmisKisilerSize < 0)
		{
			yetkilendirilmisKisiler = null;
		}
		else
		{
			yetkilendirilmisKisiler = new ArrayList<YetkilendirilmisKisiModel>(yetkilendirilmisKisilerSize);
			for (int index = 0; index < yetkilendirilmisKisilerSize; index++)
			{
				// Each element is rebuilt by YetkilendirilmisKisiModel's reader with the shared
				// identity collection, in the order written.
				yetkilendirilmisKisiler.add(YetkilendirilmisKisiModel$$Parcelable.read(parcel, identityCollection));
			}
		}
		model.yetkilendirilmisKisiler = yetkilendirilmisKisiler;
		model.dogumTarihi = parcel.readString();
		model.ayniHekimUzerindenMi = parcel.readInt() == 1;
		int gizlilikPolitikasiSize = parcel.readInt();
		java.util.List<java.lang.String> gizlilikPolitikasiArray;
		if (gizlilikPolitikasiSize < 0)
		{
			gizlilikPolitikasiArray = null;
		}
		else
		{
			gizlilikPolitikasiArray = new ArrayList<java.lang.String>(gizlilikPolitikasiSize);
			for (int index = 0; index < gizlilikPolitikasiSize; index++)
			{
				gizlilikPolitikasiArray.add(parcel.readString());
			}
		}
		model.gizlilikPolitikasiArray = gizlilikPolitikasiArray;
		model.hatirlatmaTalebiGosterildi = parcel.readInt() == 1;
		model.yeniEmailTipi = parcel.readInt();
		model.randevuAlabilir = parcel.readInt() == 1;
		model.hekimKimlikNo = parcel.readString();
		model.tumKlinikKodu = parcel.readString();
		model.dogumYeri = parcel.readString();
		model.eNabizUzerindenMi = parcel.readInt() == 1;
		model.enabizYetkiKontrolDurumu = parcel.readString();
		model.uyariVar = parcel.readInt() == 1;
		model.talebeUygunRandevuBulunduMsg = parcel.readString();
		model.hatirlatmaSaatTipi = parcel.readString();
		model.ekmi = parcel.readInt() == 1;
		model.hatirlatmaTalepleriYonlendirme = parcel.readInt() == 1;
		model.klinikKodu = parcel.readString();
		model.hatirlatmaKurumKodu = parcel.readString();
		model.hatirlatmaKurumAdi = parcel.readString();
		model.cakismaGosterimDurumu = parcel.readInt() == 1;
		model.ilKodu = parcel.readString();
		int infoListSize = parcel.readInt();
		java.util.List<java.lang.String> infoList;
		if (infoListSize < 0)
		{
			infoList = null;
		}
		else
		{
			infoList = new ArrayList<java.lang.String>(infoListSize);
			for (int index = 0; index < infoListSize; index++)
			{
				infoList.add(parcel.readString());
			}
		}
		model.infoList = infoList;
		model.profilDogrulamaDurumu = parcel.readInt() == 1;
		model.infoListEkranDurumu = parcel.readInt() == 1;
		model.fingerPrint = parcel.readInt() == 1;
		// Maps the identity from the parcel to the finished model, so later back-references with
		// this key return it from the cached branch at the top.
		identityCollection.put(identity, model);
		return model;
	}
}
