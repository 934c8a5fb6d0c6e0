/*
 * Builds the table cells of quote list rows from a QuoteMacsSortPacket, where each requested row
 * field id chooses which packet sort fields are read, how they are rescaled and formatted, and
 * what color they get against a reference price. updateSortFields copies live values from a
 * QuoteRtdAutoPacket into the packet's sort fields, so a later buildCells call shows them.
 * sortIndices orders packet rows by building each row's display cell and parsing its text back
 * into a number. priceMultiplier and priceFormat are static and shared: buildCells sets
 * priceFormat before scaleCellValue, formatDifference and multiplyCell use it, so these helpers
 * work only after buildCells has run at least once. Forex rows, global index rows and placeholder
 * cells are built separately from their own query objects.
 */
package com.wellebex.winner.advert;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.items.CellContext;
import com.wellebex.winner.application.hsactivity.base.items.TableCell;
import com.wellebex.winner.model.NumberColorPair;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class QuoteCellBuilder
{
	/**
	 * Prices in the packet are held multiplied by this value and divided back by scaleCellValue.
	 * Because it is static, the value set by the last updateSortFields or buildCells call carries
	 * into the next call.
	 */
	static int priceMultiplier = 1000; // 乘数 (默认1000)
	/**
	 * Both font sizes are computed once, when the class loads, from dimension resources converted
	 * from px to sp.
	 */
	private static float smallFontSize = StringUtils.pxToSp(StringUtils.getDimension(R.dimen.font_small));
	private static float smallerFontSize = StringUtils.pxToSp(StringUtils.getDimension(R.dimen.font_smaller));
	/**
	 * Stays null until the first buildCells call, which sets it from the row's code before any
	 * helper formats with it.
	 */
	static DecimalFormat priceFormat;
	/**
	 * Colors are resolved once, when the class loads, and reused for every cell.
	 */
	static int yellowColor = ColorUtils.getColor(R.color.yellow);
	static int redColor = ColorUtils.getColor(R.color.red);
	static int greenColor = ColorUtils.getColor(R.color.green);
	static int whiteColor = ColorUtils.getColor(R.color.white);
	public static int defaultPrecision = 4;
	public static int defaultWidth = 16;
	
	private static TableCell emptyCell()
	{
		return coloredTextCell("--", smallerFontSize, -1);
	}

	/**
	 * The field must hold a numeric string, because it is parsed to pick the color by comparing it
	 * with 0; the cell shows the raw text.
	 */
	public static TableCell sortFieldCell(QuoteMacsSortPacket packet, byte id)
	{
		String value = packet.getSortFieldDataToStr(id);
		int color = ColorUtils.getCompareColor(Float.parseFloat(value), 0);
		TableCell cell = textCellWithColor(value, color);
		return cell;
	}

	/**
	 * field1 and field2 are row field ids handled by buildCells, not packet sort fields; for
	 * example, 41 and 40 give the fields 116 and 108 cells. Both ids must produce a cell, because
	 * cells[0] and cells[1] are indexed directly. The two cells become children of one container
	 * cell and use the same gravity 21 as the numeric columns.
	 */
	private static TableCell pairCell(QuoteMacsSortPacket packet, byte field1, byte field2, float upperFontSize, float lowerFontSize)
	{
		TableCell hor = new TableCell(new CellContext(WinnerApplication.getInstance()));
		TableCell[] cells = buildCells(packet, new byte[] { field1, field2 });
		cells[0].setTextSize(upperFontSize);
		cells[1].setTextSize(lowerFontSize);
		cells[0].setGravity(21);
		cells[1].setGravity(21);
		hor.setChildren(cells);
		return hor;
	}

	/**
	 * A null field passes through untrimmed as the cell text.
	 */
	protected static TableCell fieldCell(QuoteMacsSortPacket packet, byte id, float fontSize)
	{
		String value = packet.getSortFieldDataToStr(id);
		if (value != null)
			value = value.trim();
		TableCell cell = new TableCell(new CellContext(WinnerApplication.getInstance()), value, fontSize);

		return cell;
	}

	protected static TableCell fieldCellWithColor(QuoteMacsSortPacket packet, byte id, float fontSize, int color)
	{
		TableCell cell = fieldCell(packet, id, fontSize);
		cell.setTextColor(color);
		return cell;
	}

	protected static TableCell textCell(String text)
	{
		return new TableCell(new CellContext(WinnerApplication.getInstance()), text);
	}

	protected static TableCell textCellWithSize(String text, float textSize)
	{
		return new TableCell(new CellContext(WinnerApplication.getInstance()), text, textSize);
	}
	
	private static TableCell coloredTextCell(String text, float textSize, int color)
	{
		TableCell cell = textCellWithSize(text, textSize);
		cell.setTextColor(color);
		return cell;
	}

	protected static TableCell textCellWithColor(String text, int textColor)
	{
		return new TableCell(new CellContext(WinnerApplication.getInstance()), text, textColor);
	}

	/**
	 * A zero on either side gives "--". Otherwise, with current 10.5 and base 10, the result is
	 * (0.5 * 100) / 10 = 5 giving "5.00%". Dividing by the absolute base keeps the sign of the
	 * change. Since both values carry the same multiplier, the ratio does not depend on it.
	 */
	public static String formatPercentChange(float currentPrice, float yestodayPrice)
	{
		if (StringUtils.isZero(yestodayPrice) || StringUtils.isZero(currentPrice))
			return "--";
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(((currentPrice - yestodayPrice) * 100) / Math.abs(yestodayPrice)) + "%";
	}

	/**
	 * For each requested row field, writes the live quote value into the sort field that
	 * buildCells reads for that column. Prices are multiplied by priceMultiplier so they match the
	 * packet's scaled units, while counts and amounts are copied as they are. Fields without a
	 * case leave the packet unchanged.
	 */
	public static void updateSortFields(QuoteMacsSortPacket packet, QuoteRtdAutoPacket quote, byte[] fields)
	{
		CodeInfo codeInfo = quote.getCodeInfo();
		// This replaces the shared multiplier, and the new value stays after the method returns.
		priceMultiplier = (int) StringUtils.getPriceUnit(codeInfo);
		for (byte field : fields)
		{
			byte sortField = field;
			String sortValue = null;
			switch (field)
			{
			case 2:
				sortField = 49;
				sortValue = String.valueOf(quote.getNewPrice() * priceMultiplier);
				break;
			case 6:
				sortField = 50;
				sortValue = String.valueOf(quote.getTotalDealAmount());
				break;
			case 7:
				sortField = 51;
				sortValue = String.valueOf(quote.getTotalAmountOfMoney());
				break;
			case 8:
			case 22:
				// Cases 8/22 and 9/23 fill fields 47 and 48, which buildCells reads into zhangting
				// and dieting.
				sortField = 47;
				sortValue = String.valueOf(quote.getMaxDealPrice() * priceMultiplier);
				break;
			case 9:
			case 23:
				sortField = 48;
				sortValue = String.valueOf(quote.getMinDealPrice() * priceMultiplier);
				break;
			case 20:
				sortField = 78;
				sortValue = String.valueOf(quote.getSettlementPrice() * priceMultiplier);
				break;
			case 19:
				sortField = 98;
				sortValue = String.valueOf(quote.getChiCangLiang());
				break;
			case 18:
				sortField = 99;
				sortValue = String.valueOf(quote.getCurrent());
				break;
			case 14:
				// Case 14 leaves sortValue null and writes its fields directly: the hand size goes
				// to 72 (times 100 for kind 0 outside market 8192), buy counts 1 to 5 go to 53,
				// 55, 57, 59 and 61, and sell counts 1 to 5 go to 63 to 71. buildCells case 14
				// reads all of these together.
				final int value = codeInfo.getKind() == 0 && codeInfo.getMarket() != 8192 ? quote.getPerHandAmount() * 100 : quote.getPerHandAmount();
				packet.setSortFieldData((byte) 72, String.valueOf(value));
				packet.setSortFieldData((byte) 53, String.valueOf(quote.getBuyCount1()));
				packet.setSortFieldData((byte) 55, String.valueOf(quote.getBuyCount2()));
				packet.setSortFieldData((byte) 57, String.valueOf(quote.getBuyCount3()));
				packet.setSortFieldData((byte) 59, String.valueOf(quote.getBuyCount4()));
				packet.setSortFieldData((byte) 61, String.valueOf(quote.getBuyCount5()));
				packet.setSortFieldData((byte) 63, String.valueOf(quote.getSellCount1()));
				packet.setSortFieldData((byte) 65, String.valueOf(quote.getSellCount2()));
				packet.setSortFieldData((byte) 67, String.valueOf(quote.getSellCount3()));
				packet.setSortFieldData((byte) 69, String.valueOf(quote.getSellCount4()));
				packet.setSortFieldData((byte) 71, String.valueOf(quote.getSellCount5()));
				break;
			}
			// Only a case that picked a single value writes through here.
			if (sortValue != null)
				packet.setSortFieldData(sortField, sortValue);
		}
	}

	/**
	 * "--" is left unchanged. Any other text must parse as a float. For example, text "12340" with
	 * multiplier 1000 becomes 12.34, formatted with the current priceFormat.
	 */
	private static void scaleCellValue(TableCell cell, int multiplier)
	{
		if (!cell.getText().equals("--"))
		{
			float value = Float.valueOf(cell.getText());
			value = value / multiplier;
			cell.setText(priceFormat.format(value));
		}
	}

	/**
	 * Used only by case 16 of buildCells to blank the conversion value for this market and kind.
	 */
	private static boolean isSpecialMarketStock(CodeInfo info)
	{
		return 8192 == info.getMarket() && info.getKind() == 0;
	}

	/**
	 * Returns null for the name and code fields, whose text is not numeric. For each row, setIndex
	 * moves the packet's cursor so that the reads in buildCells see row i, and leaves the cursor
	 * on the last row afterward. The result lists the original row indices in sorted order. An
	 * empty packet gives an empty array.
	 */
	public static int[] sortIndices(QuoteMacsSortPacket packet, byte field, boolean ascending)
	{
		if (field == 0 || field == 1)
			return null;
		// 对QuoteMacsSortPacket中的数据排序,使用已有的格式化后的数据,便于比较.
		ArrayList<SortEntry> list = new ArrayList<SortEntry>();
		// This placeholder entry serves as the comparator when the packet has no rows, so
		// setAscending still has a target.
		SortEntry obj = new SortEntry(new QuoteCellBuilder());
		for (int i = 0; i < packet.getDataSize(); i++)
		{
			packet.setIndex(i);
			// Each call runs buildCells, which also resets the shared priceFormat and
			// priceMultiplier for that row.
			obj = new SortEntry(new QuoteCellBuilder(), i, sortFieldFloat(packet, field));
			list.add(obj);
		}
		// The last entry built is passed as the comparator, so the ascending flag is set on that
		// instance.
		obj.setAscending(ascending);
		Collections.sort(list, obj);
		int[] indices = new int[list.size()];
		for (int i = 0; i < indices.length; i++)
			indices[i] = ((SortEntry) list.get(i)).index;
		return indices;
	}

	/**
	 * Returns an empty array when count is zero or negative.
	 */
	public static TableCell[] emptyCells(int count)
	{
		ArrayList<TableCell> cells = new ArrayList<TableCell>();
		for (int i = 0; i < count; i++)
			cells.add(textCellWithSize("--", smallerFontSize));
		return cells.toArray(new TableCell[0]);
	}

	/**
	 * Produces four columns: local currency name, local currency, price, and a stacked pair
	 * holding the base currency name and base currency. The first two columns get gravity 3. For
	 * the others, gravity 21 is set on each child when the cell has children, and on the cell
	 * itself otherwise.
	 */
	public static TableCell[] forexCells(InfoForexQuery info)
	{
		ArrayList<TableCell> cells = new ArrayList<TableCell>();
		cells.add(textCellWithSize(info.getLocalCurrencyName(), smallerFontSize));
		cells.add(textCellWithSize(info.getLocalCurrency(), smallerFontSize));
		cells.add(textCellWithSize(info.getNewPrice(), smallerFontSize));
		TableCell hor = new TableCell(new CellContext(WinnerApplication.getInstance()));
		hor.setChildren(new TableCell[] { textCellWithSize(info.getBaseCurrencyName(), smallerFontSize), textCellWithSize(info.getBaseCurrency(), smallerFontSize) });
		cells.add(hor);
		for (int i = 0; i < 2; i++)
		{
			cells.get(i).setGravity(3);
		}
		for (int i = 2; i < cells.size(); i++)
		{
			TableCell cell = cells.get(i);
			TableCell[] children = cell.getChildren();
			if (children != null)
			{
				for (TableCell child : children)
					child.setGravity(21);
			}
			else
				cell.setGravity(21);
		}
		return cells.toArray(new TableCell[0]);
	}

	/**
	 * Produces 16 cells. The max and min columns are colored by comparison with the close, and the
	 * change columns by the sign of the price growth.
	 */
	public static TableCell[] globalIndexCells(InfoGlobalStockIndexQuery info)
	{
		ArrayList<TableCell> cells = new ArrayList<TableCell>();
		int textcolor = ColorUtils.getColor(R.color.yellow);
		int numbercolor = -1;
		float close = 0;
		float minPrice = 0;
		float maxPrice = 0;
		// Parsing runs in a fixed order: close, max, min, then growth. If one value throws, the
		// ones after it keep 0 and numbercolor keeps -1. For example, if max fails to parse, both
		// max and min compare as 0 against the close.
		try
		{
			close = Float.valueOf(info.getEnClose());
			maxPrice = Float.valueOf(info.getEnMax());
			minPrice = Float.valueOf(info.getEnMin());
			numbercolor = ColorUtils.getCompareColor(Float.valueOf(info.getEnPriceGrowth()), 0);
		}
		catch (Exception e)
		{
		}
		cells.add(textCellWithSize(info.getSimpleName(), smallerFontSize));
		cells.add(textCellWithSize(info.getCode(), smallerFontSize));
		cells.add(coloredTextCell(info.getEnClose(), smallerFontSize, numbercolor));
		cells.add(coloredTextCell(info.getEnPriceUp(), smallerFontSize, numbercolor));
		cells.add(coloredTextCell(info.getEnPriceGrowth() + "%", smallerFontSize, numbercolor));
		cells.add(coloredTextCell(info.getEnIndexbase(), smallerFontSize, textcolor));
		cells.add(textCellWithSize(info.getIndexbaseDate(), smallerFontSize));
		cells.add(coloredTextCell(info.getEnBalance(), smallerFontSize, textcolor));
		cells.add(textCellWithSize(info.getEnOpen(), smallerFontSize));
		cells.add(coloredTextCell(info.getEnMax(), smallerFontSize, ColorUtils.getCompareColor(maxPrice, close)));

		cells.add(coloredTextCell(info.getEnMin(), smallerFontSize, ColorUtils.getCompareColor(minPrice, close)));

		cells.add(coloredTextCell(info.getEnMarketValue(), smallerFontSize, textcolor));
		cells.add(coloredTextCell(info.getEnWeightedAverage(), smallerFontSize, textcolor));
		cells.add(textCellWithSize(info.getEndDate(), smallerFontSize));
		cells.add(textCellWithSize(info.getSimplePinyin(), smallerFontSize));
		cells.add(textCellWithSize(info.getRegion(), smallerFontSize));
		for (int i = 0; i < 2; i++)
			cells.get(i).setGravity(3);
		for (int i = 2; i < cells.size(); i++)
		{
			cells.get(i).setGravity(21);
		}
		return cells.toArray(new TableCell[0]);
	}

	/**
	 * Returns null for a null packet or field list. The first phase reads the row's shared values
	 * (scaled prices, deal amount, money, hand unit, reference price) into locals. The second
	 * phase maps each field id to one cell, in order. The resulting array can be shorter than
	 * fields only when no cell has been built yet.
	 */
	public static TableCell[] buildCells(QuoteMacsSortPacket packet, byte[] fields)
	{
		if (packet == null || fields == null)
		{
			return null;
		}
		ArrayList<TableCell> fieldCells = new ArrayList<TableCell>();
		CodeInfo codeInfo = packet.getCodeInfo();
		float newPrice = 0, preSettlementPrice = 0, yestodayPrice = 0, zhangting = 0, dieting = 0, dealAmount = 0;
		double count = 0;
		int handUnit = 1;
		try
		{
			// Set for each call from this row's code; the helpers called below format with it.
			priceFormat = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);
			String newPriceStr = packet.getSortFieldDataToStr((byte) 49);
			if (newPriceStr != null)
				newPrice = Float.valueOf(newPriceStr);

			float preClosePrice = 0;
			String preClosePriceStr = packet.getSortFieldDataToStr((byte) 2);
			if (preClosePriceStr != null)
				preClosePrice = Float.valueOf(preClosePriceStr);

			String preSettlementPriceStr = packet.getSortFieldDataToStr((byte) 77);
			if (preSettlementPriceStr != null)
				preSettlementPrice = Float.valueOf(preSettlementPriceStr);
			// zhangting and dieting hold fields 47 and 48, which updateSortFields fills from the
			// highest and lowest deal prices.
			if (packet.getSortFieldDataToStr((byte) 47) != null)
				zhangting = Float.valueOf(packet.getSortFieldDataToStr((byte) 47));
			if (packet.getSortFieldDataToStr((byte) 48) != null)
				dieting = Float.valueOf(packet.getSortFieldDataToStr((byte) 48));

			String dealCount = packet.getSortFieldDataToStr((byte) 50);

			// Field 72 is read only when present, and never for code type 9729 in market 8192.
			if ((codeInfo.getMarket() != 8192 || codeInfo.getCodeType() != 9729) && packet.getSortFieldDataToStr((byte) 72) != null)
			{
				// A value of zero or less becomes 1, so the divisions in cases 6 and 13 never
				// divide by zero. For kind 0, a value of 1 becomes a hand unit of 100.
				handUnit = Integer.valueOf(packet.getSortFieldDataToStr((byte) 72));
				handUnit = handUnit > 0 ? handUnit : 1;
				if (codeInfo.getKind() == 0)
				{
					handUnit = handUnit * 100;
				}
			}
			if (dealCount != null)
			{
				dealCount = nullToZero(packet.getSortFieldDataToStr((byte) 50));
				dealAmount = Float.valueOf(dealCount);
				// For kind 0 outside market 8192, a deal count of 500 becomes 50000; case 6 with a
				// hand unit of 100 then shows 500 again.
				if (codeInfo.getKind() == 0)
				{
					if (codeInfo.getMarket() != 8192)
						dealAmount = dealAmount * 100;
				}
			}
			if (packet.getSortFieldDataToStr((byte) 51) != null)
			{
				String TotalAmountOfMoney = nullToZero(packet.getSortFieldDataToStr((byte) 51));
				count = Double.valueOf(TotalAmountOfMoney);
				// Only kind 0 codes in market 4096 have their money amount scaled by 100.
				if (codeInfo.getKind() == 0 && codeInfo.getMarket() == 4096)
					count = count * 100;
			}
			// 参考价: 部分品种使用字段77, 其余使用字段2; 出错时保持为0
			if ((StringUtils.isFuturesMarket(codeInfo) | StringUtils.isFuturesType(codeInfo) | StringUtils.isOptionType(codeInfo.getCodeType())))
				yestodayPrice = preSettlementPrice;
			else
				yestodayPrice = preClosePrice;
			// When the security type is unknown, priceMultiplier keeps the value from the previous
			// call.
			SimpleSecuType simpleSecu = QuoteSimpleInitPacket.getInstance().getSecuType(codeInfo.getCodeType());

			if (simpleSecu != null)
			{
				priceMultiplier = simpleSecu.priceUnit;
			}
		}
		catch (Exception e)
		{
			// A parse failure stops the first phase early: the values not yet read stay 0,
			// handUnit stays as reached, and the multiplier stays from before.
			e.printStackTrace();
		}

		OptionInfo option = null;
		// 期权信息
		if (StringUtils.isOptionType(codeInfo.getCodeType()))
		{
			// Field 117 holds an OptionInfo object. It is read only for option code types, and
			// cases 46 and 47 build nothing new when it is absent.
			final Object optionInfo = packet.getSortFieldData((byte) 117);
			option = optionInfo != null ? (OptionInfo) optionInfo : null;
		}
		// 不认识的字段沿用上一个单元格
		TableCell cell = null;
		for (int i = 0; i < fields.length; i++)
		{
			int optionPrice;
			NumberColorPair colorPair = null;
			switch (fields[i])
			{
			case 0:// 名称
				String name = packet.getSortFieldDataToStr((byte) 1);
				if (name != null)
					name = StringUtils.formatStockName(name).trim();
				cell = new TableCell(new CellContext(WinnerApplication.getInstance()), name, smallFontSize);
				cell.setGravity(19);
				break;
			case 1:// 代码
				cell = textCellWithSize(packet.getCodeInfo().getCode(), smallerFontSize);
				cell.setGravity(19);
				break;
			case 2:// 现价
				// newPrice and yestodayPrice share the same scaling, so comparing them picks the
				// right color before the text is divided back.
				String priceStr = String.valueOf(newPrice);
				cell = coloredTextCell(priceStr, smallerFontSize, ColorUtils.getCompareColor(newPrice, yestodayPrice));
				if (StringUtils.isZero(newPrice))
					cell.setText("--");
				else
					scaleCellValue(cell, priceMultiplier);
				break;
			case 3:// 涨跌
				// The difference is formatted as a scaled value, then parsed and divided. For
				// example, 12340 against 12000 with multiplier 1000 shows 0.34; "--" is left
				// unchanged.
				String cha = formatDifference(newPrice, yestodayPrice);
				cell = coloredTextCell(cha, smallerFontSize, ColorUtils.getCompareColor(newPrice, yestodayPrice));
				scaleCellValue(cell, priceMultiplier);
				break;
			case 4:// 涨幅
				String zhangfu = formatPercentChange(newPrice, yestodayPrice);
				cell = coloredTextCell(zhangfu, smallerFontSize, ColorUtils.getCompareColor(newPrice, yestodayPrice));
				break;
			case 5:// 昨收
				cell = fieldCell(packet, (byte) 2, smallerFontSize);
				scaleCellValue(cell, priceMultiplier);
				break;
			case 6:// 总手
				// Divides the adjusted deal amount by the hand unit and formats it with units to
				// two decimals.
				cell = coloredTextCell(StringUtils.formatWithUnit("" + new BigDecimal(dealAmount / handUnit), 2), smallerFontSize, yellowColor);
				break;
			case 7:// 金额
				// The amount is formatted with priceFormat, and multiplyCell then parses it again,
				// multiplies it by 1 and applies unit formatting.
				cell = coloredTextCell(priceFormat.format(count), smallerFontSize, yellowColor);
				multiplyCell(cell, 1);
				break;
			case 8:// 最高
			case 22:
				// Cases 8 to 10 show a plain "--" cell while newPrice is zero.
				if (StringUtils.isZero(newPrice))
				{
					cell = textCell("--");
					break;
				}
				cell = coloredTextCell(String.valueOf(zhangting), smallerFontSize, ColorUtils.getCompareColor(zhangting, yestodayPrice));
				scaleCellValue(cell, priceMultiplier);
				break;
			case 9:// 最低
			case 23:
				if (StringUtils.isZero(newPrice))
				{
					cell = textCell("--");
					break;
				}
				cell = coloredTextCell(String.valueOf(dieting), smallerFontSize, ColorUtils.getCompareColor(dieting, yestodayPrice));
				scaleCellValue(cell, priceMultiplier);
				break;
			case 10:// 振幅
				if (StringUtils.isZero(newPrice))
				{
					cell = textCell("--");
					break;
				}
				// All three prices passed here carry the same multiplier.
				float amplitude = QuoteIndicators.amplitude(yestodayPrice, zhangting, dieting);
				cell = coloredTextCell(StringUtils.getPercentFormat().format(amplitude) + "%", smallerFontSize, yellowColor);
				break;
			case 11:
				cell = signedCell(packet, (byte) 106, smallerFontSize);
				if (cell != null)
					cell.setText(cell.getText() + "%");
				break;
			case 12:
				// Share capital comes from field 12 for kind 2 and from field 14 otherwise. It is
				// multiplied by 10000 before the turnover calculation, so 5 becomes 50000.
				float zongGuBen = 0f;
				if (codeInfo.getKind() == 2)
				{
					if (packet.getSortFieldDataToStr((byte) 12) != null)
						zongGuBen = Float.valueOf(packet.getSortFieldDataToStr((byte) 12));
				}
				else if (packet.getSortFieldDataToStr((byte) 14) != null)
					zongGuBen = Float.valueOf(packet.getSortFieldDataToStr((byte) 14));
				colorPair = QuoteIndicators.turnoverRate(dealAmount, zongGuBen * 10000);
				cell = coloredTextCell(colorPair.text, smallerFontSize, colorPair.color);
				break;
			case 13:
				// Fields 3 and 93 must be integer strings, because Integer.valueOf rejects
				// decimals.
				String warrantPriceStr = packet.getSortFieldDataToStr((byte) 3);
				float warrantPrice = 0;
				int chicangliang = 0;
				String chicangliangStr = packet.getSortFieldDataToStr((byte) 93);
				if (warrantPriceStr != null)
				{
					warrantPrice = Integer.valueOf(warrantPriceStr);
				}
				if (chicangliangStr != null)
				{
					chicangliang = Integer.valueOf(chicangliangStr);
				}
				if (MarketTypeUtils.MakeMarket(codeInfo.getCodeType()) == 8192)
					handUnit = 1;
				colorPair = QuoteIndicators.volumeRatio(warrantPrice, dealAmount / handUnit, chicangliang, codeInfo);
				cell = coloredTextCell(colorPair.text, smallerFontSize, colorPair.color);
				break;
			case 14:
				if (packet.getSortFieldDataToStr((byte) 72) == null)
				{
					cell = emptyCell();
					break;
				}
				// The five buy counts must all be present integer strings; updateSortFields writes
				// them together with field 72, which is checked above.
				int allWeiTuo = Integer.parseInt(packet.getSortFieldDataToStr((byte) 53)) + Integer.parseInt(packet.getSortFieldDataToStr((byte) 55))
						+ Integer.parseInt(packet.getSortFieldDataToStr((byte) 57)) + Integer.parseInt(packet.getSortFieldDataToStr((byte) 59))
						+ Integer.parseInt(packet.getSortFieldDataToStr((byte) 61));
				int allMaiWeiTuo = Integer.parseInt(packet.getSortFieldDataToStr((byte) 63)) + Integer.parseInt(packet.getSortFieldDataToStr((byte) 65))
						+ Integer.parseInt(packet.getSortFieldDataToStr((byte) 67)) + Integer.parseInt(packet.getSortFieldDataToStr((byte) 69))
						+ Integer.parseInt(packet.getSortFieldDataToStr((byte) 71));
				colorPair = QuoteIndicators.orderRatio(allWeiTuo, allMaiWeiTuo);
				cell = coloredTextCell(colorPair.text, smallerFontSize, colorPair.color);
				break;
			case 15:// 折溢价
				// Only the current price is divided back to its real value here; zhangting and
				// yestodayPrice are passed still scaled.
				colorPair = QuoteIndicators.premiumRate(codeInfo, Float.parseFloat(packet.getSortFieldDataToStr((byte) 40)),
						Float.parseFloat(packet.getSortFieldDataToStr((byte) 7)), zhangting, yestodayPrice, newPrice / priceMultiplier);
				cell = coloredTextCell(colorPair.text, smallerFontSize, colorPair.color);
				break;
			case 16:
				float newPriceTemp = Float.parseFloat(packet.getSortFieldDataToStr((byte) 41));
				// For example, newPrice 12340, field 41 = 10 and multiplier 1000 give 1.234. The
				// sign picks the color: green for negative, red for positive, white for zero.
				float conversionValueRate = newPrice / newPriceTemp;
				conversionValueRate = conversionValueRate / priceMultiplier;
				int conversionColor = ColorUtils.getColor(R.color.white);
				if (conversionValueRate < 0)
					conversionColor = greenColor;
				else if (conversionValueRate > 0)
					conversionColor = redColor;

				// The cell is blank for the three market and kind combinations checked here, and
				// when field 41 is zero.
				if (!isMarket4096Stock(codeInfo) && !isSpecialFundMarket(codeInfo) && !isSpecialMarketStock(codeInfo) && newPriceTemp != 0)
				{
					// The app config chooses between compact number formatting and the code's
					// decimal format.
					cell = coloredTextCell(WinnerApplication.getInstance().getConfig().useCompactNumbers() ? NumberFormatUtils.format(Float.valueOf(conversionValueRate))
							: QuoteSimpleInitPacket.getDecimalFormat(packet.getCodeInfo()).format(conversionValueRate), smallerFontSize, conversionColor);
					break;
				}
				cell = emptyCell();
				break;
			case 17:
				// Both fields must be integer strings. The difference is colored red, green or
				// white by its sign.
				int avg = Integer.parseInt(packet.getSortFieldDataToStr((byte) 98));
				int yAvg = Integer.parseInt(packet.getSortFieldDataToStr((byte) 84));
				String avgDiff = StringUtils.formatWithUnit(String.valueOf(avg - yAvg), 2);
				if (avg - yAvg > 0)
					cell = coloredTextCell(avgDiff, smallerFontSize, redColor);
				else if (avg - yAvg < 0)
					cell = coloredTextCell(avgDiff, smallerFontSize, greenColor);
				else
					cell = coloredTextCell(avgDiff, smallerFontSize, whiteColor);

				break;
			case 18:
				// Columns 18, 19 and 20 read fields 99, 98 and 78, which match what
				// updateSortFields writes for those columns. Only the settlement price in 20 is
				// scaled.
				cell = fieldCellWithColor(packet, (byte) 99, smallerFontSize, yellowColor);
				break;
			case 19:
				cell = fieldCellWithColor(packet, (byte) 98, smallerFontSize, yellowColor);
				break;
			case 20:
				cell = fieldCellWithColor(packet, (byte) 78, smallerFontSize, yellowColor);
				scaleCellValue(cell, priceMultiplier);
				break;
			case 21:
				cell = fieldCellWithColor(packet, (byte) 46, smallerFontSize, ColorUtils.getCompareColor(zhangting, yestodayPrice));
				// The color set just above is replaced by comparing the field's own value with the
				// reference price, so the text must be numeric.
				cell.setTextColor(ColorUtils.getCompareColor(Float.valueOf(cell.getText()), yestodayPrice));
				scaleCellValue(cell, priceMultiplier);
				break;
			case 24:
				// preSettlementPrice is turned into a string, then parsed and divided like the
				// other scaled prices.
				cell = textCell("" + preSettlementPrice);
				scaleCellValue(cell, priceMultiplier);
				break;
			case 29:
				// Columns 29 to 32 read fields 102 to 105 and are colored by sign against 0.
				cell = sortFieldCell(packet, (byte) 102);
				break;
			case 30:
				cell = sortFieldCell(packet, (byte) 103);
				break;
			case 31:
				cell = sortFieldCell(packet, (byte) 104);
				break;
			case 32:
				cell = sortFieldCell(packet, (byte) 105);
				break;
			case 33:
				cell = fieldCellWithColor(packet, (byte) 94, smallerFontSize, redColor);
				break;
			case 34:
				cell = fieldCellWithColor(packet, (byte) 95, smallerFontSize, greenColor);
				break;
			case 35:
				cell = signedCell(packet, (byte) 112, smallerFontSize);
				// The field holds a fraction that must be numeric text: 0.0534 becomes "5.34%".
				cell.setText(new DecimalFormat("#0.00").format(Float.parseFloat(cell.getText()) * 100) + "%");
				break;
			case 36:
				cell = fieldCell(packet, (byte) 113, smallFontSize);
				// Columns 36 and 37 keep gravity 19, because the gravity rule after the switch
				// skips them.
				cell.setGravity(19);
				break;
			case 37:
				cell = fieldCell(packet, (byte) 114, smallerFontSize);
				cell.setGravity(19);
				break;
			case 38:
				cell = fieldCellWithColor(packet, (byte) 110, smallerFontSize, redColor);
				// The field is in tenths of a percent: 123 becomes "12.3%".
				cell.setText(new DecimalFormat("#0.0").format(Long.parseLong(cell.getText()) / 10f) + "%");
				break;
			case 39:
				cell = fieldCellWithColor(packet, (byte) 111, smallerFontSize, greenColor);
				cell.setText(new DecimalFormat("#0.0").format(Long.parseLong(cell.getText()) / 10f) + "%");
				break;
			case 40:
				cell = codeCell(packet, (byte) 108, smallerFontSize);
				break;
			case 41:
				cell = fieldCell(packet, (byte) 116, smallerFontSize);
				break;
			case 42:
				// This calls buildCells again for the same row, which re-sets priceFormat and
				// priceMultiplier from the same code.
				cell = pairCell(packet, (byte) 41, (byte) 40, smallFontSize, smallerFontSize);
				break;
			case 48:
				cell = pairCell(packet, (byte) 50, (byte) 49, smallFontSize, smallerFontSize);
				break;
			case 49:
				cell = codeCell(packet, (byte) 109, smallerFontSize);
				break;
			case 50:
				cell = fieldCell(packet, (byte) 119, smallerFontSize);
				break;
			case 52:
				// 52 and 62 are divided back as prices; 53 and 63 are the first buy and sell
				// counts and stay unscaled.
				cell = fieldCellWithColor(packet, (byte) 52, smallerFontSize, yellowColor);
				scaleCellValue(cell, priceMultiplier);
				break;
			case 53:
				cell = fieldCellWithColor(packet, (byte) 53, smallerFontSize, yellowColor);
				break;
			case 62:
				cell = fieldCellWithColor(packet, (byte) 62, smallerFontSize, yellowColor);
				scaleCellValue(cell, priceMultiplier);
				break;
			case 63:
				cell = fieldCellWithColor(packet, (byte) 63, smallerFontSize, yellowColor);
				break;
			case 47:// 行权价
				if (option != null)
				{
					optionPrice = option.getExercisePrice();
					// The exercise price is compared with the pre-settlement price, not with
					// yestodayPrice, before it is scaled.
					cell = coloredTextCell(String.valueOf(optionPrice), smallerFontSize, ColorUtils.getCompareColor(optionPrice, preSettlementPrice));
					scaleCellValue(cell, priceMultiplier);
				}
				break;
			case 46:// 行权日
				if (option != null)
				{
					cell = textCellWithSize(String.valueOf(option.getOptionExerciseDate()), smallerFontSize);
				}
				break;
			case -1:
				// Field -1 adds an empty spacer column.
				cell = new TableCell(new CellContext(WinnerApplication.getInstance()), "");
				break;
			}

			if (cell != null)
			{
				// Every other column is forced to gravity 21, which overrides any gravity set in
				// the switch.
				if (fields[i] != 1 && fields[i] != 0 && fields[i] != 37 && fields[i] != 36)
				{
					cell.setGravity(21);
				}
				fieldCells.add(cell);
			}
		}
		return fieldCells.toArray(new TableCell[0]);
	}

	/**
	 * The first cell is always "--". extra must not be negative, because only the upper bound is
	 * checked.
	 */
	public static TableCell[] codePairCells(ArrayList<CodeInfo> codes, int extra)
	{
		ArrayList<TableCell> cells = new ArrayList<TableCell>();
		cells.add(textCellWithSize("--", smallerFontSize));
		if (extra < codes.size())
			cells.add(textCellWithSize((codes.get(extra)).getCode(), smallerFontSize));
		else
			cells.add(textCellWithSize("--", smallerFontSize));

		return cells.toArray(new TableCell[0]);
	}

	/**
	 * Parses the row's displayed cell so that sorting matches what the user sees.
	 */
	private static float sortFieldFloat(QuoteMacsSortPacket packet, byte field)
	{
		TableCell[] cells = buildCells(packet, new byte[] { field });
		String value = cells[0].getText();
		switch (field)
		{
		case 4:
		case 14:
			// Strips the trailing "%". A "--" cell becomes "-" here, which is why the check below
			// accepts both forms.
			value = value.substring(0, value.length() - 1);
			break;
		case 6:
		case 7:
		case 17:
			// Turns unit-formatted text back into a plain number so these columns compare by size.
			value = String.valueOf(StringUtils.parseUnitNumber(value));
			break;
		}

		// "--" and "-" rows get the most negative float, so they sort below all real values.
		if (!"--".equals(value) && !"-".equals(value))
		{
			return Float.parseFloat(value);
		}
		else
		{
			return -Float.MAX_VALUE;
		}

	}

	protected static TableCell codeCell(QuoteMacsSortPacket packet, byte id, float fontSize)
	{
		// The field holds a CodeInfo object, not text, and must be present.
		CodeInfo code = (CodeInfo) packet.getSortFieldData(id);
		return new TableCell(new CellContext(WinnerApplication.getInstance()), code.getCode(), fontSize);
	}

	/**
	 * Returns the scaled difference formatted with priceFormat, or "--" when either price is zero.
	 */
	private static String formatDifference(float currentPrice, float yestodayPrice)
	{
		if (StringUtils.isZero(yestodayPrice) || StringUtils.isZero(currentPrice))
			return "--";
		return priceFormat.format(currentPrice - yestodayPrice);
	}

	/**
	 * Lets a missing field parse as zero.
	 */
	private static String nullToZero(String nullString)
	{
		if (nullString == null)
			return "0.0";
		else
			return nullString;
	}

	private static void multiplyCell(TableCell cell, int multiplier)
	{
		// The cell text must be numeric. The result is formatted with priceFormat and then unit
		// formatting to two decimals.
		double value = Double.valueOf(cell.getText());
		value = value * multiplier;
		cell.setText(StringUtils.formatWithUnit(priceFormat.format(value), 2));
	}

	private static boolean isMarket4096Stock(CodeInfo info)
	{
		return 4096 == info.getMarket() && info.getKind() == 0;
	}

	/**
	 * Used with the other two market checks to blank the conversion value column.
	 */
	private static boolean isSpecialFundMarket(CodeInfo info)
	{
		return 16384 == info.getMarket() && (info.getKind() == 1 || info.getKind() == 4);
	}

	protected static TableCell signedCell(QuoteMacsSortPacket packet, byte id, float fontSize)
	{
		// A missing field counts as 0 for the color (white), but the cell still shows the raw
		// field text. A positive value is red and a negative one is green.
		String flag = packet.getSortFieldDataToStr(id);
		Float value = Float.parseFloat(flag == null ? "0" : flag);
		int color = ColorUtils.getColor(R.color.white);
		if (!StringUtils.isZero(value))
			color = value > 0 ? redColor : greenColor;
		return new TableCell(new CellContext(WinnerApplication.getInstance()), packet.getSortFieldDataToStr(id), fontSize, color);
	}
}
