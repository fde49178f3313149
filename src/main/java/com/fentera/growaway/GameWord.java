/*
 * Holds the game's display text as fixed string tables, with no methods of its own. Every table
 * has nine language entries, and the inline comments label their order as simplified Chinese,
 * English, traditional Chinese, Korean, Japanese, French, Italian, German and Spanish. A given
 * column index only means the same item in every language while each row of a table keeps the same
 * length and order, so any edit must go into all nine rows at once. The three loading arrays and
 * useLanguage are static, the other tables are instance fields, and all fields are public and
 * non-final, so any holder can change them.
 */
package com.fentera.growaway;

/**
 * No constructor is declared, so the default no-argument one applies. Each new GameWord builds
 * fresh copies of every instance table from its array initializer, so changes made to one object's
 * tables do not show in another object. The static loading arrays and useLanguage are created once
 * for the class and shared by all code that reads them. Reading an instance table such as Stage
 * therefore needs an object first, while loading[useLanguage] can be read directly through the
 * class.
 */
public class GameWord {

	
	//加载提示文字
	public static String loading[]={"apo642 BT","loading","正在讀取中"
		,"로딩 중"
		,"ロード中"
		,"Chargement"
		,"Caricamento"
		, "Lädt ..." 
		,"Cargando"
		};
	
	/**
	 * Mirrors loading entry by entry with "..." appended, so both arrays share the same nine-entry
	 * order and can be read with one index. The German entry is the same string in both arrays,
	 * since it already ends in " ...". For example, loading[1] is "loading" and loading2[1] is
	 * "loading...". Adding a language means adding an entry at the same position in loading,
	 * loading2 and loading3.
	 */
	public static String loading2[]={"apo642 BT...","loading...","正在讀取中..."
		,"로딩 중..."
		,"ロード中..."
		,"Chargement..."
		,"Caricamento..."
		, "Lädt ..." 
		,"Cargando..."
		};
	
	/**
	 * Matches loading2 at every index except 0, which holds a different Chinese text. Reading
	 * loading2 and loading3 with the same index therefore gives the same result for indices 1 to 8
	 * and a different one only at 0. For example, loading3[2] and loading2[2] are the same
	 * traditional Chinese string. The array is static, so it is shared across all GameWord
	 * objects.
	 */
	public static String loading3[]={"请等待...","loading...","正在讀取中..."
		,"로딩 중..."
		,"ロード中..."
		,"Chargement..."
		,"Caricamento..."
		, "Lädt ..." 
		,"Cargando..."
		};
	
	/**
	 * A static byte with the value 1, which is the English position in the tables below. For
	 * example, Lock[1] is "Not purchased" and Stage[1][0] begins with "Green Plain". Because the
	 * field is static and not final, one assignment changes it for every reader at once. If it is
	 * used as the first index, any value outside 0 to 8 throws ArrayIndexOutOfBoundsException,
	 * since every table here has exactly nine language entries.
	 */
	public static byte useLanguage=1;
	
	/**
	 * Indexed as [language][item slot], with twelve slots per row. Slots 3 to 6 and 8 hold a
	 * single space, so later entries keep their positions. For example, ItemWord[1][9] is the
	 * Scarecrow text, and ItemWord[1][11] is the Midas Touch text. These blanks are " ", not "",
	 * so a check for an empty string does not catch them and only trimming does. Each real entry
	 * puts the item's name before the token %n% and its description after it, and that token is
	 * the same in every language.
	 */
	public  String[][] ItemWord={
			//中文说明
			{
				"炎爆弹:%n%这家伙威力惊人哦，能对一定的范围造成爆炸伤害，别拿去做坏事哦！",
				"寒冰弹:%n%绝对的好东西，能够把一群敌人冰封。买一送一！咳......开玩笑的！",
				"觉醒药剂:%n%浓缩了无数辣椒籽精华，加入了我自己研发的特殊药剂！能够激发潜能哦！买一个试试吧！",
				" "," "," "," ",
				"怒风之力:%n%我们镇店之宝哦，具有毁灭性的超大范围的伤害！没事别乱用！",
				
				" ",
				"稻草人:%n%你一定要买些回去！它的作用很大哦，可以让周围的东西恐惧呢，还能够让他们痛不欲生！嘻嘻",
				"恢复剂:%n%超级浓缩生长液，可以让破损路障获得新生！","2000金币:%n%我就喜欢红宝石，你有吗？"
			},
			//英文说明		
			{
				"Fire Bomb:%n%creates a large area fire blast.",
				"Freeze Bomb:%n%freezes a group of enemies for a period of time.",
				"Frenzy Potion:%n%Awakens the anger in the veggies more quickly!"," "," "," "," ",			

				"Tornado of Fury:%n%sweeps across the field, causing massive damage to enemies.",

				" ",
				"Scarecrow:%n%Frightens enemies near it, making them dizzy and easier to defeat.",
				"Restore potion:%n%Regrows any damaged or broken barriers.","Midas Touch:%n%Exchange ten gems for 2000 coins."
			},
			//中文體說明		
			{
				"炎爆彈:%n%這傢伙威力驚人哦，能對一定的範圍造成爆炸傷害，別拿去做壞事哦！",
				"寒冰彈:%n%絕對的好東西，能夠把一群敵人冰封。買一送一！咳......開玩笑的！",
				"覺醒藥劑:%n%濃縮了無數辣椒籽精華，加入了我自己研發的特殊藥劑！能夠激發潛能哦！買一個試試吧！",
				" "," "," "," ",
				"怒風之力:%n%我的鎮店之寶哦，具有毀滅性的超大範圍的傷害！沒事別亂用！",
				
				" ",
				"稻草人:%n%你一定要買些回去！它的作用很大，可以讓周圍的東西恐懼呢，還能夠讓他們暈頭轉向！",
				"恢復劑:%n%超級濃縮生長液，可以讓破損路障獲得新生！",
				"2000金幣:%n%我就喜歡紅寶石，你有嗎？"
			},
			//韩文说明		
			{
				"불 폭탄:%n%엄청난 에어리어에 불 폭발을 일으킵니다.",
				"얼음 폭탄:%n%적들을 한동안 얼려 버립니다.",
				"미치광이 물약:%n%채소들의 분노를 더 빨리 깨웁니다!",
				" "," "," "," ",
				"분노의 토네이도:%n%온 땅을 쓸어버리면서 적들에게 어마어마한 피해를 입힙니다.",
				
				" ",
				"허수아비:%n%근처의 적들을 모두 겁줘서 어지럽고 힘없게 만듭니다. ",
				"회복 물약:%n%손상되거나 부서진 장벽을 복원합니다.",
				"마이더스의 손길:%n%2000코인과 보석을 바꿉니다."
			},
			//日本说明		
			{
				"ファイアーボム:%n%大きな火炎でエリアを燃やす。",
				"フリーズボム:%n%暫くの間、敵を凍りつかせる",
				"覚醒ポーション:%n%戦士の怒りを呼び起こし、素早く行動出来るようにさせる。",
				" "," "," "," ",
				"怒りの竜巻:%n%フィールドを薙ぎ払い、敵に絶大なダメージを与える。",
				
				" ",
				"カカシ:%n%近くにいる敵を恐怖に陥れ、目まいを起こさせる。",
				"回復ポーション:%n%痛んだバリアーを再生させる。",
				"ミダスの手:%n%ジェムを２０００コインで交換できる"
			},
			//法文说明		
			{
				"Bombe enflammée:%n%entraîne une explosion de zone.",
				"Bombe glacée:%n%gèle un groupe d'ennemis un certain temps.",
				"Potion frénétique:%n%réveille la colère des légumes plus rapidement!",
				" "," ",
				" "," ",
				"Tornade furieuse:%n%balaie le champ et occasionne de lourds dégâts à l'ennemi.",
				
				" ",
				"Épouvantail:%n%cause l'effroi chez tous les ennemis proches. Il les étourdit pour les vaincre.",
				"Potion de restauration:%n%restaure les barrières brisées.",
				"Doigt de Midas:%n%changez une pierre contre 2000 pièces."
			},
			//意大利语说明		
			{
				"Bomba incendiaria:%n%crea un’ampia fiammata",
				"Bomba gelata:%n%congela un gruppo di nemici per un periodo di tempo.",
				"Pozione furia:%n%scatena l'ira nelle verdure più velocemente!"," "," "," "," ",
				"Tornado di furia:%n%soffia potente causando ingenti danni ai nemici."," ","Spaventapasseri:%n%spaventa tutti i nemici nelle vicinanze rendendo più facile sconfiggerli.",
				"Pozione di ripristino:%n%ripara le barriere danneggiate o rotte.","Tocco di Mida:%n%scambia una gemma per 2000 monete."},
						
			//德文			
			{
				"Feuerbombe:%n%verursacht großflächige Explosion.",
				"Frostbombe:%n%friert für eine gewisse Zeit ganze Feindesgruppen ein.",
				"Rasereitrank:%n%Weckt schneller die Wut beim Gemüse!"," "," "," "," ",
				"Tornado der Wut:%n%fegt über das Feld und verursacht großen Schaden beim Feind."," ","Vogelscheuche:%n%erschreckt alle Feinde in der Nähe, schwächt Feinde und macht sie",
				"Wiederherstellungstrank:%n%stellt beschädigte oder zerbrochene Barrieren wieder her.","Midas' Berührung:%n%Tausche einen Diamanten gegen 2000 Münzen ein."},
				
			//西班牙			
			{
				"Bomba de Fuego:%n%Crea una zona de explosión de fuego grande.",
				"Bomba Heladora:%n%Congela a un grupo de enemigos por un periodo de tiempo.",
				"Pócima Frenesí:%n%¡Despierta el odio de los vegetales más rápido!"," "," "," "," ",
				"Tornado de Furia:%n%Atraviesa el campo causando grandes daños al enemigo."," ","Espantapájaros:%n%Asusta a los enemigos cercanos, de manera que los desorienta y resulta más fácil derrotarlos.",
				"Pócima Reparación:%n%Las barreras rotas o dañadas vuelven a crecer.","Toque de Midas:%n%Cambia una gema por 2000 monedas."}
	};
	

	//物品对话
	public String[][]ItemWord2={
			//中文说明
			{
				"您花这点小钱就能获得10个宝石哦！",
				"来！来！来！花点银子就能得到25个宝石啦！",
				"一看您就是有钱人，400颗宝石一口价哦！亲",
				"看您气宇轩昂，气度不凡！只要这点花费就能获得1000颗红宝石哦！",
				"哇！您就是世界首富啊！2500颗华丽的宝石才能衬托出您的尊贵！"
			},
			//英文说明
			{
				"A small selection of powerful gems for the customer with a budget!",
				"A larger quantity of gems for those who like to use gems regularly - get more gems for your money!",
				"Buy your gems in bulk to get better discounts!",
				"A superb choice, these gems will help you fight off many foes!",
				"A purchase of this magnitude means an equally huge number of gems can be yours!"
			},
			//中文體說明
			{
				"您花這點小錢就能獲得60個寶石哦！",
				"來！來！來！花點銀子就能得到150個寶石啦！",
				"一看您就是有錢人，400顆寶石一口價哦！親",
				"看您氣宇軒昂，氣度不凡！只要這點花費就能獲得1000顆紅寶石哦！",
				"哇！您就是世界首富啊！2500顆華麗的寶石才能襯托出您的尊貴！"
			},		
			//韩文说明
			{
				"예산이 부족한 고객을 위한 강력한 보석 소형 패키지!",
				"보석을 정기적으로 사용하려는 이들을 위한 대형 보석 패키지 - 더 많은 보석을 누려보세요!",
				"대량으로 보석을 구입하고 할인을 받으세요!",
				"탁월한 선택! 수많은 적들과 싸울 때 보석으로 도움을 받으세요!",
				"이 지진파를 구입하면 그만큼 어마어마한 보석을 갖게 됩니다!"
			},		
			//日本说明
			{
				"お得意様の為の強力なジェムのセット。",
				"ジェムを沢山使いたい貴方の為に大量のジェムセット！‐お得なジェムセットをゲットしてみませんか？",
				"ジェムを大量購入してディスカウント率UP！お得です！",
				"素敵な選択です！これで敵との戦いを有利に進める事が出来ますね！",
				"これほどの大量購入・・・とんでもない数のジェムを手に入れる事になりますね！"
			},
			//法语说明
			{
				"Petite sélection de puissantes pierres pour le client fortuné !",
				"Plus grande quantité de pierres, pour ceux qui aiment en utiliser régulièrement - vous en aurez pour votre argent !",
				"Achetez vos pierre en gros pour de meilleurs tarifs !",
				"Magnifique choix, ces pierres vous aideront à repousser de nombreux ennemis !",
				"Pareil achat se traduira par une incroyable quantité de pierres !"},
			//意大利语说明		
			{
				"Una piccola selezione di potenti gemme per i clienti che devono stare attenti al portafoglio.",
				"Una maggiore quantità di gemme per coloro a cui piace usarle regolarmente: più valore al tuo denaro!",
				"Acquista le tue gemme all'ingrosso per ottenere uno sconto!",
				"Ottima scelta, queste gemme ti aiuteranno a sconfiggere molti nemici.","Un acquisto di tali dimensioni significa altrettante gemme per te!"},
						
			//德文			
			{
				"Eine kleine Kollektion von mächtigen Edelsteinen für den betuchten Kunden!",
				"Eine höhere Anzahl von Edelsteinen, für diejenigen, die Edelsteine regelmäßig einsetzen wollen. Bekomme mehr für dein Geld!",
				"Kauf Edelsteine in großen Mengen ein, um mehr Rabatt zu bekommen!",
				"Eine ausgezeichnete Wahl. Mit diesen Edelsteinen kannst du viele Feinde bekämpfen!",
				"Ein Kauf dieser Größe, bedeutet auch das Erhalten einer hohen Anzahl an Edelsteinen!"},
				
			//西班牙			
			{
				"Pequeña selección e poderosas gemas para clientes con presupuestos limitados.",
				"Muchas más gemas para los que las usan con frecuencia. Salen mejor de precio.",
				"¡Compra gemas al por mayor para obtener más descuento!",
				"Buena elección. Las gemas te ayudarán a derrotar a muchos enemigos.",
				"Una compra de esta magnitud significa que puedes adquirir una gran cantidad de gemas"}
	};
	//礼包奖励
	public String[][]Itemlibao={
			//中文说明
			{
				"恭喜您! 获得了%n%100金币%n%2个宝石%n%2个炸弹",
				"恭喜您! 获得了%n%100金币%n%5个宝石%n%2个冰弹",
				"恭喜您! 获得了%n%200金币%n%4个宝石%n%2个恢复剂%n%2个觉醒药剂",
				"恭喜您! 获得了%n%300金币%n%5个宝石%n%2个稻草人%n%2个飓风"
				
			},
			//英文说明
			{
				"Congratulations! You have been awarded:%n%+100 Coins%n%+2 Freeze Bombs%n%+2 free Gems!",
				"Congratulations! You have been awarded:%n%+100 Coins%n%+2 Freeze Bombs%n%+5 free Gems!",
				"Congratulations! You have been awarded:%n%+200 coins%n%+2 Restore potions%n%+2 Frenzy potions%n%+4 free Gems!",
				"Congratulations! You have been awarded:%n%+300 Coins%n%+2 Scarecrows%n%+2 Tornados of Fury%n%+5 free Gems!"
			},
			//中文体说明
			{
				"恭喜您! 獲得了%n%100金幣%n%2個寶石%n%2個炸彈",
				"恭喜您! 獲得了%n%100金幣%n%5個寶石%n%2個冰彈",
				"恭喜您! 獲得了%n%200金幣%n%4個寶石%n%2個恢復劑%n%2個覺醒藥劑",
				"恭喜您! 獲得了%n%300金幣%n%5個寶石%n%2個稻草人%n%2個颶風"
				
			},
			//韩文说明
			{
				"축하합니다! 보너스를 받았습니다.%n%코인 +100%n%얼음 폭탄 +2%n%무료 보석 +2!",
				"축하합니다! 보너스를 받았습니다.%n%코인 +100%n%얼음 폭탄 +2%n%무료 보석 +5!",
				"축하합니다! 보너스를 받았습니다.%n%코인 +200%n%회복 물약 +2%n%미치광이 물약 +2%n%무료 보석 +4!",
				"축하합니다! 보너스를 받았습니다.%n%코인 +300%n%허수아비 +2%n%분노의 토네이도 +2%n%무료 보석 +5!"
			},
			//日本说明
			{
				"おめでとうございます！これらの賞品をお送りします：%n% ＋１００コイン%n% フリーズボム×２ %n% ジェム×２",
				"おめでとうございます！これらの賞品をお送りします：%n% ＋１００コイン%n% フリーズボム×２ %n% ジェム×５",
				"おめでとうございます！これらの賞品をお送りします：%n% ＋２００コイン%n% 再生薬×２ %n% 激昂薬×２ %n% ２ジェム×4",
				"おめでとうございます！これらの賞品をお送りします：%n% ＋３００コイン%n% 怒りの竜巻×２ %n% カカシ×２ %n% ジェム×５"
				
			},
			//法语说明
			{
				"Félicitations ! Vous avez reçu :%n%+100 pièces%n%+2 bombes de gel%n%+2 pierres de gel !",
				"Félicitations ! Vous avez reçu :%n%+100 pièces%n%+2 bombes de gel%n%+5 pierres de gel !",
				"Félicitations ! Vous avez reçu :%n%+200 pièces%n%+2 potions de restauration%n%+2 potions frénétiques%n%+4 pierres gratuites !",
				"Félicitations ! Vous avez reçu :%n%+300 pièces%n%+2 épouvantails%n%+2 tornades furieuses%n%+5 pierres gratuites !"
							},
			//意大利语说明		
			{
				"Congratulazioni! Hai ottenuto:%n%+100 monete%n%+2 bombe gelate%n%+2 gemme gratis!",
				"Congratulazioni! Hai ottenuto:%n%+100 monete%n%+2 bombe gelate%n%+5 gemme gratis!",
				"Congratulazioni! Hai ottenuto:%n%+200 monete%n%+2 Pozioni di ripristino%n%+2 Pozioni Furia%n%+4 gemme gratis!",
				"Congratulazioni! Hai ottenuto:%n%+300 monete%n%+2 Spaventapasseri%n%+2 Tornado di furia%n%+5 gemme gratis!"},
						
			//德文			
			{
				"Glückwunsch! Du erhältst:%n%+100 Münzen%n%+2 Frostbomben%n%+2 Gratis-Edelsteine!",
				"Glückwunsch! Du erhältst:%n%+100 Münzen%n%+2 Frostbomben%n%+5 Gratis-Edelsteine!",
				"Glückwunsch! Du erhältst:%n%+200 Münzen%n%+2 Wiederherstellungstrank%n%+2 Rasereitrank%n%+4 Gratis-Edelsteine!",
				"Glückwunsch! Du erhältst:%n%+300 Münzen%n%+2 Vogelscheuchen%n%+2 Tornado der Wut%n%+5 Gratis-Edelsteine!"},
				
			//西班牙			
			{
				"¡Enhorabuena! Has ganado:%n%+100 monedas%n%+2 Bombas Heladoras%n%+2 gemas gratis",
				"¡Enhorabuena! Has ganado:%n%+100 monedas%n%+2 Bombas Heladoras%n%+5 gemas gratis",
				"¡Enhorabuena! Has ganado:%n%+200 monedas%n%+2 Pócimas Reparación%n%+2 Pócimas Frenesí%n%+4 gemas gratis",
				"¡Enhorabuena! Has ganado:%n%+300 monedas%n%+2 espantapájaros%n%+2 Tornados de Furia%n%+5 gemas gratis"}
	};
	//商店购买提示
	public  String[] Shop2={
			//中文说明
			"请点击要购买的物品，然后到我这里付账！一次只能购买一个哦！",
			//英文说明				
			"Please choose the item you want to buy, one for each time.",
			//中文體說明				
			"請點擊要購買的物品，然後到我這裡付帳！一次只能購買一個！",
			//韩文说明				
			"아이템을 한 번 터치하면 구입할 수 있습니다. 여러 번 터치하면 아이템 여러 개를 구입할 수 있습니다.",
			//日本说明				
			"アイテムをタップして購入して下さい。一つ以上購入する場合は、一回以上続けてタップして下さい。",
			//法语说明				
			"Touchez un objet pour l'acheter. Touchez-le plusieurs fois pour en acheter davantage.",			
			//意大利语说明		
			"Tocca un oggetto una volta per comprarlo. Per comprarne più di uno toccalo più volte.",
			//德文	
			"Tippe auf einen Gegenstand, um ihn zu kaufen. Du kannst mehr davon kaufen, indem du mehrfach antippst.",
			//西班牙			
			"Toca un artículo una vez para comprarlo. Puedes comprar varios artículos si tocas más de una vez."
	};
	//shoot介绍
	public String[][] shootbase={
					//中文
					{
						"魔幻水晶发射器，注入了魔力的水晶材质，可以加快你武器的发射速度哦！",
						"狂暴暗金发射器-超级无敌究极改良增强版暗金材质，一句话，赞！强！给力！",
						"你的发射器已经是最完美的了！",
					},
					//英文
					{
						"Crystal Slingshot - This resonant crystal structure increases the damage of launched veggies.",
						"Ultimate Slingshot - This slingshot made of secret materials is the most powerful in existence.",
						"Your equipment is already the best it can be!",
					},
					//中文體
					{
						"魔幻水晶發射器-注入了魔力的水晶材質，可以加快你武器的發射速度,有一定幾率造成雙倍傷害哦！",
						"狂暴暗金發射器-超級無敵究極改良增強版暗金材質，一句話，贊！強！給力！",
						"您的裝備已經是最完美的了！",
					},
					//韩文
					{
						"크리스탈 새총 - 공명식 크리스탈 구조로 발사된 채소의 피해를 높입니다. ",
						"최고의 새총 - 비밀의 재료로 만든 이 새총은 무엇보다 강력합니다. ",
						"이미 최강의 기기입니다!",
					},
					//日本
					{
						"クリスタルのスリングショット‐出撃した野菜の攻撃力を上げるクリスタル製の武器。",
						"究極のスリングショット‐秘密の素材で出来た最強の武器",
						"すでに最高の装備を持っていますよ！",
					},
					//法语
					{
						"Fronde de cristal - cette structure augmente les dégâts occasionnés par les légumes",
						"Fronde ultime - faites de matériaux secrets, cette fronde est la plus puissante de toutes.",
						"Votre équipement est déjà au top !",
					},
					//意大利语
					{
						"Fionda di cristallo: questa potente arma aumenta il danno inflitto lanciando le verdure.",
						"Fionda potentissima: questa fionda costruita con materiali segreti è la più potente sulla piazza.",
						"Il tuo equipaggiamento è il migliore disponibile!"},
						
					//德文			
					{
						"Kristall-Schleuder - Diese nachschwingende Kristallstruktur erhöht die Schadenswirkung von abgeschossenem Gemüse.",
						"Ultimative Schleuder - Diese aus geheimen Material gefertigte Schleuder ist mit Nichts zu vergleichen.",
						"Deine Ausrüstung ist bereits die Beste!"},
				
					//西班牙			
					{
						"Tirachinas de Cristal - Estructura de cristal que aumenta el daño de los vegetales lanzados.",
						"Tirachinas Definitivo - El tirachinas más potente del mundo. Fabricado con materiales secretos.",
						"¡Tu equipo está mejorado al máximo!"}
	};
	
	
	/**
	 * Indexed as [language][tier] with three columns in each row. Columns 0 and 1 describe two
	 * successive barrier upgrades, and column 2 is the text for barriers that are already at the
	 * top tier. This follows the same three-column layout as shootbase, so the same tier index can
	 * be used for either table. For example, shootbase2[1][2] gives the English top-tier message.
	 * In most rows, column 2 repeats the text of shootbase's column 2, but the simplified Chinese
	 * and English rows use text of their own.
	 */
	public  String[][] shootbase2={
		//中文
		{
			"花费了大量时间在结构上进行了优化的新型栅栏，能够承受更多的伤害。",
			"用魔幻钢打造而成的栅栏，可是称得上是世界最终极的绝对防御了。",
			"你的栅栏已经是最完美的了！",
		},
		//英文
		{
			"Enhanced barriers - These enhanced barriers are tougher than the old wooden barricades",
			"Steel barriers - built with steel, magic and a little bit of love, these barriers provide the ultimate defense.",
			"Your barriers is already the best it can be!",
		},
		//中文體
		{
			"花費了大量時間在結構上進行了優化的新型柵欄，能夠承受更多的傷害。",
			"用魔幻鋼打造而成的柵欄，可是稱得上是世界最終極的絕對防禦了",
			"您的裝備已經是最完美的了！",
		},
		//韩文
		{
			"강화 장벽: 강화 장벽은 기존 나무 바리케이드보다 강력합니다.",
			"철재 장벽: 철과 마법, 약간의 사랑으로 만든 이 장벽은 최강의 방어력을 제공합니다.",
			"이미 최강의 기기입니다!",
		},
		//日本
		{
			"強化バリアー：旧式の木製バリアーよりもさらに強力。",
			"鉄のバリアー：このバリアーの素材は鉄と魔法、そしてささやかな愛。最高の防御力を誇る。",
			"すでに最高の装備を持っていますよ！",
		},
		//法语
		{
			"Barrières améliorées : ces barrières sont plus robustes que les vieilles barricades de bois.",
			"Barrière d'acier : faites d'acier, de magie et d'un peu d'amour, ces barrières offrent la défense ultime.",
			"Votre équipement est déjà au top !",
		},
		//意大利语
		{
			"Barriere potenziate: queste barriere sono più resistenti delle vecchie staccionate in legno.",
			"Barriere d’acciaio: costruite con acciaio, magia e un pizzico d'amore, queste barriere sono la difesa per eccellenza.",
			"Il tuo equipaggiamento è il migliore disponibile!"},
					
				//德文			
				{
					"Verbesserte Barrieren: Diese verbesserten Barrieren sind stabiler als alte Barrikaden aus Holz.",
					"Stahl-Barrieren: Aus Stahl, Magie und ein bisschen Liebe gefertigt. Diese Barrieren bilden die ultimative Verteidigung.",
					"Deine Ausrüstung ist bereits die Beste!"},
			
				//西班牙			
				{
					"Barreras mejoradas: barreras más resistentes que las viejas barricadas de madera.",
					"Barreras de acero: fabricadas con acero, magia y un poco de amor. Estas barreras confieren la defensa definitiva.",
					"¡Tu equipo está mejorado al máximo!"}
};
	
	
	//没有广告内容
	public  String[][] noguanggao={
		//中文说明
		{"获得60个宝石，还可以为您去除烦人的广告哦！","已购买"},
		//英文说明
			{ "Permanently remove the adverts, and gain 60 free gems!", "Adverts have been removed."},
		//中文体说明
		{"獲得60個寶石，還可以為您去除煩人的廣告哦！","已購買"},
		//韩文说明
		{"광고를 완전히 없애고 무료 보석 60개를 받으세요!","이미 갖고 있습니다."},
		//日本说明
		{"広告を取り除きました！60ジェムをゲット！","すでに所有しています。"},
		//法语说明
		{"Supprimez la publicité de façon permanente et gagnez 60 pierres gratuites !","Déjà acheté."},
		//意大利语说明
		{"Elimina la pubblicità e ottieni 60 gemme!", "Possiedi già questo oggetto..."},
				
	//德文			
				{
					"Schließe ständig die Werbung und erhalte 60 Gratis-Edelsteine!","Bereits besessen."},
				
					//西班牙			
					{
					"Elimina los anuncios de manera permanente y concede 60 gemas gratis.","Ya lo tienes."
					}
};
	
	
	//成就内容
	public String[][] GetAch={{"获得成就"},
							{"Get achievement"},
							{"獲得"},
							{"수집 완료"},
							{"コレクション"},
							{"Trouvé"},	
							{"Raccolti"},//意大利语			
							{"Gesammelt"},//德文
							{"Conseguidos"}//西班牙语		
	};
	
	//未完成与已完成
	public String[][] AchLock={
							{"未完成","已完成"},
							{"unfinished","finished"},
							{"未完成","已完成"},
							{"미완료","완료됨"},
							{"未完了","完了"},
							{"À terminer","Terminé"},
							{"Incompleto","Completo"},//意大利语
							{"Nicht abgeschlossen","Abgeschlossen"},//德文
							{"Inacabado","Acabado"}//西班牙语		
	};
	
	
	/**
	 * Indexed as [language][achievement][field], with twelve achievements per language and three
	 * fields each. Field 0 is the achievement's own position written as a decimal string, so
	 * Integer.parseInt of that field equals the middle index. Field 1 is the condition, and field
	 * 2 is the title. For example, AchWord[1][3] is {"3", "Get a total of 100 stars for completing
	 * levels", "Stars in your eyes"}. Achievements 10 and 11 have only single spaces in fields 1
	 * and 2. The trailing comma after some rows is allowed by Java and adds no element.
	 */
	public  String[][][] AchWord={
			//中文
		{{"0","消灭各类怪物总数达到500个","疯狂的蔬菜"},
			{"1","任意10关100%命中率过关","神射手"},
			{"2","任意10关满血过关","固若金汤"},
			{"3","获得100颗过关星星评定","钻石星辰"},
			{"4","获得180颗过关星星评定","闪耀的金星"},
			{"5","获得所有道具和开启所有主角","开启者"},
			{"6","生存模式获得5000分","蔬菜英雄"},
			{"7","消灭BOSS数量20个","勇敢的守护者"},
			{"8","金币数量超过10000","富裕农场主"},
			{"9","博彩关卡击中获得最高奖励次数超过10次","幸运星"},
			{"10"," "," "},
			{"11"," "," "}

		},
			//英文
		{{"0","Eliminate a total of 500 enemies","Crazy Veggies"},
			{"1","Clear 10 levels with a 100% hit rate","Marksman"},
			{"2","Clear 10 levels with all barriers at 100%","Impregnable Fortress"},
			{"3","Get a total of 100 stars for completing levels","Stars in your eyes"},
			{"4","Get a total of 180 stars for completing levels","Shining Star"},
			{"5","Purchase all types of upgrades and powerups, and unlock all veggie characters","Collector"},
			{"6","Get a score of 5,000 in survival mode","Hero"},
			{"7","Eliminate a total of 20 boss enemies","Guardian"},
			{"8","Have more than 10,000 coins","Rich"},
			{"9","Get the top bonus 10 times in the Funclub games","Lucky Star"},
			{"10"," "," "},
			{"11"," "," "},
		},
		//中文體
		{{"0","消滅各類怪物總數達到500個","瘋狂的蔬菜"},
			{"1","任意10關100%命中率過關","神射手"},
			{"2","任意10關滿血過關","固若金湯"},
			{"3","獲得100顆過關星星評定","鑽石星辰"},
			{"4","獲得180顆過關星星評定","閃耀的金星"},
			{"5","獲得所有道具和開啟所有主角","開啟者"},
			{"6","生存模式獲得5000分","蔬菜英雄"},
			{"7","消滅BOSS數量20個","勇敢的守護者"},
			{"8","金幣數量超過10000","富裕的農場主"},
			{"9","博彩關卡擊中獲得最高獎勵次數超過10次","幸運之星"},
			{"10"," "," "},
			{"11"," "," "}
		},
		//韩文
		{{"0","적 500개를 제거하세요.","미치광이 채소"},
			{"1","100% 명중률로 레벨 10개를 클리어하세요.","전담반"},
			{"2","장벽을 100% 완성하고 레벨 10개를 클리어하세요.","난공불락 요새"},
			{"3","스타 100개를 모아 레벨을 클리어하세요.","내 눈의 스타"},
			{"4","스타 180개를 모아 레벨을 클리어하세요.","샤이닝 스타"},
			{"5","모든 종류의 업그레이드와 파워업을 구하고, 모든 채소를 잠금 해제하세요.","수집가"},
			{"6","서바이벌 모드에서 5,000점을 획득하세요.","히어로"},
			{"7","적 보스 20개를 제거하세요.","가디언"},
			{"8","코인 10,000개 이상을 모으세요.","부자"},
			{"9","게임에서 10회 이상 톱 보너스를 받으세요.","럭키 스타"},
			{"10"," "," "},
			{"11"," "," "}
		},
		//日本
		{{"0","合計500の敵を倒す","クレイジーベジー"},
			{"1","100％の命中率で10のレベルをクリアする。","マークスマン"},
			{"2","バリア完全率100％で10のレベルをクリアする。","難攻難攻不落の要塞"},
			{"3","１００個のスターを収集！","星は貴方の瞳の中に"},
			{"4","１８０個のスターを収集！","星の輝き"},
			{"5","すべてのアップグレード、パワーアップを購入し、全ての野菜キャラクターをアンロック！","コレクター"},
			{"6","サバイバルモードでスコア５０００を達成！","ヒーロー"},
			{"7","ボスを合計２０体撃破！","ガーディアン"},
			{"8","10,000コイン以上を所有","お金持ち"},
			{"9","ファンクラブゲームでトップボーナスを１０回ゲット！","ラッキースター"},
			{"10"," "," "},
			{"11"," "," "}
		},
		//法语
		{{"0","éliminez 500 ennemis","Légumes en folie"},
			{"1","finissez 10 niveaux sans rater un seul tir","Tireur d'élite"},
			{"2"," finissez 10 niveaux en gardant toutes les barrières intactes","Forteresse imprenable"},
			{"3","obtenez 100 étoiles en terminant les niveaux", "Des étoiles plein les yeux"},
			{"4","obtenez 180 étoiles en terminant les niveaux", "Étoile éclatante"},
			{"5","obtenez tous les types de bonus et débloquez tous les Légumes", "Collector"},
			{"6","obtenez 5\u00a0000 points en mode survie","Héros"},
			{"7","éliminez 20 bosses","Gardien"},
			{"8","accumulez plus de 10\u00a0000 pièces d'or","Riche"},
			{"9"," touchez le meilleur bonus plus de 10 fois dans le centre de loisirs","Étoile de la chance"},
			{"10"," "," "},
			{"11"," "," "},
		},
		//意大利语言
		{{"0","elimina 500 nemici in totale.","Verdure pazze"},
			{"1","completa 10 livelli con il 100% di colpi messi a segno.","Mr. Precisione"},
			{"2","completa 10 livelli con il 100% delle barriere intatte.","Fortezza inespugnabile"},
			{"3","ottieni 100 stelle completando i livelli.","Stelle"},
			{"4","ottieni 180 stelle completando i livelli.","Stella luminosa"},
			{"5","ottieni tutti i tipi di potenziamenti e sblocca tutte le verdure.","Collezionista"},
			{"6","ottieni 5000 punti in modalità sopravvivenza.","Eroe"},
			{"7","elimina 20 boss in totale.","Guardiano coraggioso"},
			{"8","accumula più di 10000 monete d'oro.","Ricco agricoltore"},
			{"9","ottieni il top bonus nei giochi funclub.","Stella fortunata"},
			{"10"," "," "},
			{"11"," "," "}
		},
		//德文
		{{"0","Beseitige insgesamt 500 Feinde","Verrückte Gemüse"},
			{"1","Schaffe 10 Level mit 100 % Trefferquote","Scharfschütze"},
			{"2","Schaffe 10 Level mit allen Barrieren auf 100 %","Uneinnehmbare Festung"},
			{"3","Erhalte insgesamt 100 Sterne für das Beenden von Leveln","Sterne in deinen Augen"},
			{"4","Erhalte insgesamt 180 Sterne für das Beenden von Leveln","Schimmernde Sterne"},
			{"5","Hole dir alle Arten von Erweiterungen und Power-Ups und schalte alle Gemüse frei","Sammler"},
			{"6","Schaffe im Überlebensmodus ein Ergebnis von 5.000","Held"},
			{"7","Eliminiere insgesamt 20 feindliche Bosse","Beschützer"},
			{"8","Besitze mehr als 10.000 Münzen","Reich"},
			{"9","Hol dir 10-mal bei den Funclub-Spielen den Top-Bonus","Glücksstern"},
			{"10"," "," "},
			{"11"," "," "}
		},
		//西班牙语
		{{"0","Elimina a 500 enemigos en total","Vegetales locos"},
			{"1","Supera 10 niveles con un porcentaje de impacto del 100%","Tirador"},
			{"2","Supera 10 niveles con todas las barreras al 100%","Fortaleza impenetrable"},
			{"3","Consigue 100 estrellas por completar niveles","Lluvia de estrellas"},
			{"4","Consigue 180 estrellas por completar niveles","Estrella brillante"},
			{"5","Adquiere todas las clases de mejoras y aumentos y desbloquea todos los personajes vegetales","Coleccionista"},
			{"6","Consigue 5.000 puntos en el modo Supervivencia","Héroe"},
			{"7","Elimina a 20 jefes enemigos","Guardián"},
			{"8","Ten más de 10.000 monedas","Rico"},
			{"9","Consigue el máximo bonus 10 veces en los juegos del Funclub","Estrella de la suerte"},
			{"10"," "," "},
			{"11"," "," "}
		}
	};
	
	
	//商店介绍
	public  String[] Shop={
			//中文说明
			"请点击要购买的物品，然后到我这里付账！一次只能购买一个哦！",
			//英文说明				
			"Tap an item once to buy it. You can buy multiple items by tapping it more than once.",
			//中文體說明				
			"請點擊要購買的物品，然後到我這裡付帳！一次只能購買一個！",
			//韩文说明				
			"아이템을 한 번 터치하면 구입할 수 있습니다. 여러 번 터치하면 아이템 여러 개를 구입할 수 있습니다.",
			//日本说明				
			"アイテムをタップして購入して下さい。一つ以上購入する場合は、一回以上続けてタップして下さい。",
			//法语说明				
			"Touchez un objet pour l'acheter. Touchez-le plusieurs fois pour en acheter davantage.",			
			//意大利语说明		
			"Tocca un oggetto una volta per comprarlo. Per comprarne più di uno toccalo più volte.",
			//德文	
			"Tippe auf einen Gegenstand, um ihn zu kaufen. Du kannst mehr davon kaufen, indem du mehrfach antippst.",
			//西班牙			
			"Toca un artículo una vez para comprarlo. Puedes comprar varios artículos si tocas más de una vez."
	};
	
	
	//每个武器的介绍
	public  String[][] WeaponWord={
			//中文说明
		{"番茄小子:%n%能对敌人造成伤害。","南瓜弟弟:%n%可以造成范围伤害。","洋葱姐姐:%n%可以让敌人原地晕眩，而且是范围的。","火辣辣:%n%是很强力的近距离杀伤性弹药。","功夫土豆:%n%对直线上的敌人造成毁灭性的打击。","大蒜先生:%n%能对敌人造成持续伤害。","豌豆妈妈:%n%能够发射多颗豌豆对敌人进行攻击。","栗子忍者:%n%可怕的栗子会产生大范围爆炸。","小笋侠:%n%威力强大，能够有效的把敌人击退一段距离。"},
			//英文说明
		{"Tomato:%n%Damages a single enemy.","Pumpkin:%n%Has an area damage attack.","Onion:%n%Stuns enemies in an area.","Chilli:%n%Highly destructive but short ranged.","Potato:%n%Highly destrctive in a straight line.","Garlic:%n%Causes damage over time.","Pea:%n%Powerful triple attack.","Chestnut:%n%Large area explosion.","Bamboo shoot:%n%Very powerful, Knocks enemies back."},
		//中文體說明				
			{"番茄小子:%n%能對敵人造成傷害。","南瓜弟弟:%n%可以造成範圍傷害。","洋蔥姐姐:%n%可以讓敵人原地暈眩，而且是範圍的。","火辣辣:%n%是很強力的近距離殺傷性彈藥。","功夫土豆:%n%對直線上的敵人造成毀滅性的打擊。","大蒜先生:%n%能對敵人造成持續傷害。","豌豆媽媽:%n%能夠發射多顆豌豆對敵人進行攻擊。","栗子忍者:%n%可怕的栗子會產生大範圍爆炸。","小筍俠:%n%威力強大，能夠有效的把敵人擊退一段距離！"},
			//韩文说明				
			{"토마토:%n%적 하나에게 피해를 입힙니다.","호박:%n%에어리어 한 곳을 공격하여 피해를 입힙니다.","양파:%n%에어리어 한 곳의 적들에게 스턴 공격을 합니다.","고추:%n%파괴력이 높지만 사거리가 짧습니다.","감자:%n%직선 공격으로 높은 파괴력을 발휘합니다.","마늘:%n%시간이 지날수록 피해가 커집니다.","완두콩:%n%강력한 삼중 공격","밤:%n%대규모 폭발","죽순:%n%매우 강력하며 적들에게 훼방을 놓습니다."},
				//日本说明				
				{"トマト:%n%単独の敵にダメージを与える",
					"カボチャ:%n%範囲ダメージを与える", 
					"タマネギ:%n%敵をスタン、範囲内に効果",
					"チリ:%n%近距離で破壊的なダメージを与える", 
					"ポテト:%n%敵に破壊的なダメージを与える", 
					"ニンニク:%n%時間とともにダメージを与える", 
					"エンドウ:%n%複数攻撃をおこなう", 
					"クリ:%n%範囲内爆破を起こす",
					"タケノコ:%n%非常に強力、敵を後退させる"},
				//法文
				{
					"Tomate:%n%inflige des dégâts à un ennemi", 
					"Citrouille:%n%inflige des dégâts de zone", 
					"Oignon:%n%étourdit les ennemis, attaque de zone", 
					"Chili:%n%inflige de gros dégâts à courte portée", 
					"Patate:%n%inflige de gros dégâts aux ennemis", 
					"Ail:%n%inflige des dégâts continus", 
					"Pois:%n%lance une attaque multiple", 
					"Noisette:%n%fait exploser une zone", 
					"Bambou:%n%très puissant, renverse les ennemis"},
				//意大利语说明
				{
					"Pomodoro:%n%infligge danni a un singolo nemico.", 
					"Zucca:%n%dotato di attacco ad area.", 
					"Cipolla:%n%stordisce i nemici in una determinata area.", 
					"Peperoncino:%n%infligge danni devastanti da vicino.", 
					"Patata:%n%altamente distruttivo, colpisce in linea retta.", 
					"Aglio:%n%infligge danni per un periodo di tempo.", 
					"Pisello:%n%attacco triplo potentissimo.", 
					"Castagna:%n%ampia esplosione.",
					"Bambù:%n%molto potente, stende i nemici."},
				//德文	
				{	"Tomate:%n%schädigt einzelnen Feind", 
					"Kürbis:%n%richtet Flächenschaden an", 
					"Zwiebel:%n%betäubt Feinde, Flächeneffekt", 
					"Chili:%n%richtet zerstörerischen Schaden auf kurze Distanz an", 
					"Kartoffel:%n%richtet großen, geradlinigen Schaden an", 
					"Knoblauch:%n%richtet Schaden im Laufe der Zeit an", 
					"Erbse:%n%mächtiger, dreifacher Angriff", 
					"Kastanie:%n%verursacht Flächenexplosion", 
					"Bambussprosse:%n%sehr mächtig, schlägt Feinde zurück"},
			
				//西班牙			
				{
					"Tomate:%n%Daña a un solo enemigo", 
					"Calabaza:%n%Ataque de daño de área", 
					"Cebolla:%n%Aturde a los enemigos situados en un área", 
					"Chile:%n%Gran poder de destrucción pero de corto alcance", 
					"Patata:%n%Gran poder de destrucción en línea recta", 
					"Ajo:%n%Inflige daño progresivo", 
					"Guisante:%n%Ataque triple poderoso", 
					"Castaña:%n%Área de explosión grande", 
					"Brote de Bambú:%n%Muy poderoso y derriba a los enemigos"}
	};
	
	
	//未购买
	public String[] Lock={"未购买",//中文说明
						"Not purchased",//英文说明
						"未購買",	//中文体说明
						"아직 구입 안 함",//韩文说明
						"未購入",//日本说明
						"Pas acheté",//法语说明
						"Non ancora acquistato",//意大利语
						"Noch nicht gekauft",//德文	
					"Sin comprar"};//西班牙	
	
	//未解锁说明
	public String[][] WeaponLock={{
							"","",//第一第二格为留空站位
							"未解锁",
							"未解锁",
							"未解锁",
							"未解锁",
							"未解锁",
							"未解锁",
							"未解锁"
	},
							{"","",//第一第二格为留空站位
							"Not unlock",
							"Not unlock",
							"Not unlock",
							"Not unlock",
							"Not unlock",
							"Not unlock",
							"Not unlock"
				},{
							"","",//第一第二格为留空站位
							"未解鎖",
							"未解鎖",
							"未解鎖",
							"未解鎖",
							"未解鎖",
							"未解鎖",
							"未解鎖"
				},{
							"","",//第一第二格为留空站位
							"해제 안 됨",
							"해제 안 됨",
							"해제 안 됨",
							"해제 안 됨",
							"해제 안 됨",
							"해제 안 됨",
							"해제 안 됨"
				},{
							"","",//第一第二格为留空站位
							"未開放",
							"未開放",
							"未開放",
							"未開放",
							"未開放",
							"未開放",
							"未開放"
				},{
					"","",//第一第二格为留空站位
					"Pas débloqué",
					"Pas débloqué",
					"Pas débloqué",
					"Pas débloqué",
					"Pas débloqué",
					"Pas débloqué",
					"Pas débloqué"
		},{
					"","",//第一第二格为留空站位
					"Ancora bloccato",
					"Ancora bloccato",
					"Ancora bloccato",
					"Ancora bloccato",
					"Ancora bloccato",
					"Ancora bloccato",
					"Ancora bloccato"
		},{
					"","",//第一第二格为留空站位
					"Nicht freischalten",
					"Nicht freischalten",
					"Nicht freischalten",
					"Nicht freischalten",
					"Nicht freischalten",
					"Nicht freischalten",
					"Nicht freischalten"
		},{
					"","",//第一第二格为留空站位
					"Sin desbloquear",
					"Sin desbloquear",
					"Sin desbloquear",
					"Sin desbloquear",
					"Sin desbloquear",
					"Sin desbloquear",
					"Sin desbloquear"
					}
					};
	
	//每关简介.
	 public String[][] Stage={
			 	{
					"第一章  绿色平原%n%    蔬菜们聚集地，休皮大陆的发源之地。在这里，蔬菜们将在这块神圣的土地上发起第一次反击。",
					"第二章   枫叶树林%n%    这里一向是人们望而却步的地方，无数生物倒在这里。但是英雄的蔬菜们将用神圣的力量来净化这片黑暗之地。",
					"第三章  寒冬之岭%n%    这里没有四季之分，冰雪是这里的一切。蔬菜们必须克服这些不利的条件，拯救这里的生物。",
					"第四章  黄金之路%n%    这里的山脉无比雄伟，而且寸草不生。听闻，污染之源便在这黄金之路的尽头。英雄们，打倒尼克博士和他的邪恶军团！为了无上的荣耀和大陆所有的同伴们！"
				},
				{"Green Plain%n%The home of the Veggies, and where they started to fight back against the invading forces of Dr.Nick.",
					"Plague Jungle%n%All who entered here in the past did not return…but the veggies will use this land to their advantage!",
					"Chilly Mountain%n%Ice and snow cover the land, but the veggies battle onward.",
					"Yellowstone Ridge%n%The great ridge is stained with pollution from Dr.Nick's machinery, but that only means the veggies are close to their goal!"
				},
				{
						"綠色平原%n%蔬菜們聚集地，休皮大陸的發源之地。在這裡，蔬菜們將在這塊神聖的土地上發起第一次反擊。",
						"楓葉樹林%n%這裡一向是人們望而卻步的地方，無數生物倒在這裡。但是英雄的蔬菜們將用神聖的力量來淨化這片黑暗之地。",
						"寒冬之嶺%n%這裡沒有四季之分，冰雪是這裡的一切。蔬菜們必須克服這些不利的條件，拯救這裡的生物。",
						"黃金之路%n%這裡的山脈無比雄偉，而且寸草不生。聽聞，污染之源便在這黃金之路的盡頭。英雄們，打倒尼克博士和他的邪惡軍團！為了無上的榮耀和大陸所有的同伴們！"
					},
					{
							"녹색 평원%n%채소들의 고향이자, 채소들이 닥터 닉 무리의 침략에 맞서 싸움을 시작했던 곳입니다.",
							"전염병 동굴%n%과거 이 곳에 들어왔던 이들은 돌아오지 못했습니다... 하지만 채소들은 오히려 기회로 이용할 겁니다!",
							"고추 산%n%눈과 얼음이 온 땅을 덮었지만, 채소들의 전투는 계속됩니다.",
							"옐로우스톤 기슭%n%이 거대한 기슭은 닥터 닉의 기계에서 나온 오염물질 때문에 얼룩졌지만, 이는 채소들이 목표에 가까워졌다는 뜻입니다!"
					},
					{
							"緑の平原%n%野菜達の故郷。Dr.ニック軍団との戦いはここから始まった。",
							"死のジャングル%n%そこに立ち入った物は誰一人帰ってこない。しかしベジー達はこの土地を有効活用するだろう。",
							"チリ山%n%雪と氷に覆われた土地。しかしここでもベジー達の戦いは続く。",
							"イエローストーン岬%n%美しい岬もDr.ニックの機械で汚染されてしまっていた。しかしそれはゴールが近づいて来たという意味でもある。"
					},{
							"Plaine herbeuse%n%La terre natale des Légumes, où à commencé leur combat contre les forces du Dr. Nick.",
						"Jungle du tourment%n%Ceux qui s'y sont aventurés n'en sont jamais revenus… mais les légumes vont l'utiliser à leur avantage !",
						"Mont frileux%n%Un royaume de neige et de glace. Les Légumes devront surmonter ses obstacles.",
						"Crête d'or%n%Cette grande barre rocheuse est infestée des gaz relâchés par les machines du Dr. Nick… les légumes touchent au but !"
						},{
						"Piana verde%n%È la casa delle verdure, il luogo dove è iniziata la lotta contro gli invasori comandati dal dottor Nick.",
						"Giungla della peste%n%Tutti coloro che sono entrati al suo interno non sono più tornati... ma le verdure useranno questo territorio a loro vantaggio!",
						"Montagna gelata%n%Ghiaccio e neve coprono tutto, ma le verdure avanzano.",
						"Promontori di pietra gialla%n%Questo grande promontorio è rovinato dall’inquinamento dei macchinari del dottor Nick, ma questo significa che le verdure sono vicine all’obiettivo!"
						},{
						"Grüne Ebene%n%Dies ist das Heim der Gemüse und wo sie Dr. Nicks Eindringliche zurückschlagen.",
						"Seuchen-Dschungel%n%Jeder der in betreten hat ist nicht zurückgekehrt ... aber das Gemüse wird dieses Land zu ihrem Vorteil nutzen!",
						"Frostberge%n%Eis und Schnee bedeckt das Land, aber die Gemüse kämpfen weiter.",
						"Gelbstein-Grat%n%Der große Grat ist mit der Verschmutzung von Dr. Nicks Maschinerie befleckt, aber das bedeutet nur, dass die Gemüse nah am Ziel sind!"
						},{
						"Verdes Praderas%n%Cuna de los vegetales. Aquí comenzó su lucha contra las fuerzas invasoras del Dr. Nick.",
						"Selva Tropical%n%Todo el que ha entrado en esta selva jamás ha salido... pero los vegetales sacarán partido de ella.",
						"Montaña Chile%n%Sus tierras están cubiertas de hielo y nieve pero los vegetales seguirán luchando.",
						"Cumbres Amarillas%n%Cadena montañosa contaminada con la polución de las máquinas del Dr. Nick. ¡Los vegetales se acercan a su objetivo!"
						}
	 };
	
	
}
